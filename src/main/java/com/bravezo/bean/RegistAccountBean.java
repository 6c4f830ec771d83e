/*
 * Carries the outcome of a registration step: a MsgBean with a result and message text, plus
 * company, store, token and uuid strings. The nested MsgBean is a separate type from the MsgBean
 * classes of other beans in the package, even where their fields match, so one cannot be assigned
 * to the other.
 */
package com.bravezo.bean;

/**
 * Reply to REGISTACCOUNT_NEXT. Only the fields the present code reads are declared.
 */
public class RegistAccountBean {

    private MsgBean msg;
    private String companyId;
    private String companyName;
    private String storeName;
    /**
     * Stored as given; this bean neither hides nor clears it, so anything holding the bean can
     * read it through getToken.
     */
    private String token;
    private String uuid;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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
