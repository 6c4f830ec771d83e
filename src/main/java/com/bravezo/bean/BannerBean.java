/*
 * Holds a banner reply: a msg block and a list of content entries, each with a title, a localUrl,
 * two target fields and a type. The type is text, and nothing here checks that it agrees with
 * which of jumpUrl and miniPath is set. All fields start as null and are stored exactly as given.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to BANNER_NEW. Only the fields the present code reads are declared.
 */
public class BannerBean {

    private MsgBean msg;
    private List<ContentsBean> contents;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    public void setContents(List<ContentsBean> contents) {
        this.contents = contents;
    }

    /**
     * This msg block has no result field, only rsttext, so no result text can be read from it.
     */
    public static class MsgBean {

        private String rsttext;

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }
    }

    public static class ContentsBean {

        /**
         * jumpUrl, localUrl and miniPath are plain text; none of them is validated as a link or
         * path here.
         */
        private String jumpUrl;
        private String localUrl;
        private String miniPath;
        private String title;
        /**
         * Text, compared with "mini_program" and "url".
         */
        private String type;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getLocalUrl() {
            return localUrl;
        }

        public void setLocalUrl(String localUrl) {
            this.localUrl = localUrl;
        }

        public String getMiniPath() {
            return miniPath;
        }

        public void setMiniPath(String miniPath) {
            this.miniPath = miniPath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
