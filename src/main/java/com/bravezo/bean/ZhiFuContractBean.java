/*
 * Holds the CREDIT_CONTRACTT_CREATE_SUCCESS reply as two nested holders: msg with its rsttext, and
 * result with a status string.
 */
package com.bravezo.bean;

/**
 * Reply to CREDIT_CONTRACTT_CREATE_SUCCESS. Only the fields the present code reads are declared.
 */
public class ZhiFuContractBean {

    private MsgBean msg;
    private ResultBean result;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Null until setResult runs, so check it before reading getStatus from it.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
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

    public static class ResultBean {

        /**
         * Text, compared with "1" and "2".
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
