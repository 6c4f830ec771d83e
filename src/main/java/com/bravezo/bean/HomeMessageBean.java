/*
 * Holds one page of home messages: a msg with result and rsttext, an int isMore, a lastReqTime
 * text and a list of ListBean items, each with image, link, id, time, title, subtitle and type
 * texts. Accessors store and return values unchanged, and getList hands back the same list
 * reference that setList received. Object fields stay null until set, while isMore starts at 0.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to HOME_MESSAGE. Only the fields the present code reads are declared.
 */
public class HomeMessageBean {

    private MsgBean msg;
    /**
     * Primitive, so a missing value reads as 0; the screens compare it with 1 and 2.
     */
    private int isMore;
    /**
     * Returned exactly as set; nothing here parses or advances it.
     */
    private String lastReqTime;
    /**
     * Kept by reference, not copied, and null when never set.
     */
    private List<ListBean> list;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A separate nested type from the MsgBean classes of the other replies, so a
     * HomeMessageBean.MsgBean can't be passed where a LoginBean.MsgBean is expected, even though
     * both hold result and rsttext.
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

    public static class ListBean {

        private String imageUrl;
        /**
         * Only text; no check here that it is a well-formed link, and it can be null or empty.
         */
        private String jumpUrl;
        private String messageId;
        /**
         * Two separate time texts, pushPartTime and pushTime, are kept; nothing here derives one
         * from the other.
         */
        private String pushPartTime;
        private String pushTime;
        private String subtitle;
        private String title;
        /**
         * Text, compared with "url".
         */
        private String type;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getPushPartTime() {
            return pushPartTime;
        }

        public void setPushPartTime(String pushPartTime) {
            this.pushPartTime = pushPartTime;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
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
