/*
 * Describes a page to open: a MsgBean with result and message text, plus title, url, packageName,
 * downloadUrl and a pageType code, all strings. Accessors pass values through unchanged. Unset
 * fields are null, and msg must be checked before its fields are read.
 */
package com.bravezo.bean;

/**
 * Reply to HOME_WEBVIEW. Only the fields the present code reads are declared.
 */
public class WebBean {

    private MsgBean msg;
    /**
     * Kept independent of url and packageName; this bean does not choose between them or check any
     * of them for format.
     */
    private String downloadUrl;
    private String packageName;
    /**
     * Text, compared with "1" and "2".
     */
    private String pageType;
    private String title;
    private String url;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Same field set as RegistAccountBean.MsgBean but a distinct type, so neither can be assigned
     * to the other.
     */
    public static class MsgBean {

        private String result;
        private String rsttext;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }
    }
}
