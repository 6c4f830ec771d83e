/*
 * Holds a reply with msg carrying rsttext and data carrying a result string. Here the status sits
 * in data.result, where the similar beans use payStatus.
 */
package com.bravezo.bean;

/**
 * Reply delivered through HbSimplificationStatusSubscribe. Only the fields the present code reads
 * are declared.
 */
public class ZhiFuHbSimplificationBean {

    private MsgBean msg;
    private DataBean data;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class MsgBean {

        private String rsttext;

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
        private String result;

        /**
         * Test with "1".equals(getResult()) and "2".equals(getResult()), so null matches neither.
         */
        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
