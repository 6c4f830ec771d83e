/*
 * Holds a reply with two nested parts: msg, carrying result and rsttext, and data, carrying
 * payStatus. Both parts are null until set, and the bean does not tie msg.result to
 * data.payStatus.
 */
package com.bravezo.bean;

/**
 * Reply delivered through GXStatusSubscribe. Only the fields the present code reads are declared.
 */
public class ZhiFuGXBean {

    private MsgBean msg;
    private DataBean data;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Null until setData runs, so check it before reading getPayStatus.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class MsgBean {

        /**
         * A second text status besides data.payStatus; nothing in this bean relates the two.
         */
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

    public static class DataBean {

        /**
         * Text, compared with "1" and "2".
         */
        private String payStatus;

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }
    }
}
