/*
 * Holds a MsgBean of five status strings and a list of RecordListBean entries with five strings
 * each, in plain mutable fields. Getters return what the setters stored, with no copying,
 * validation or defaults, so every field is null until it is set.
 */
package com.bravezo.bean;

import java.util.List;

public class AndHePayForOrderListBean {

    private MsgBean msg;
    /**
     * Stored by reference. A null list and an empty list are both possible, and this class does
     * not tell them apart.
     */
    private List<RecordListBean> recordList;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * A separate type from the identically shaped MsgBean classes in the other beans, so instances
     * are not interchangeable between them.
     */
    public static class MsgBean {

        private String result;
        private String rstcode;
        private String rsterror;
        private String rsttext;
        private String token;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRstcode() {
            return rstcode;
        }

        public void setRstcode(String rstcode) {
            this.rstcode = rstcode;
        }

        public String getRsterror() {
            return rsterror;
        }

        public void setRsterror(String rsterror) {
            this.rsterror = rsterror;
        }

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    public static class RecordListBean {

        private String deductionAmount;
        /**
         * deductionStatus and deductionState are two separate fields; setting one leaves the other
         * unchanged, and no method here relates them.
         */
        private String deductionStatus;
        /**
         * Held as text. Parsing it into a date, and knowing its format, is left to the caller.
         */
        private String deductionTime;
        private String nperStr;
        private String deductionState;

        public String getDeductionAmount() {
            return deductionAmount;
        }

        public void setDeductionAmount(String deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public String getDeductionStatus() {
            return deductionStatus;
        }

        public void setDeductionStatus(String deductionStatus) {
            this.deductionStatus = deductionStatus;
        }

        public String getDeductionTime() {
            return deductionTime;
        }

        public void setDeductionTime(String deductionTime) {
            this.deductionTime = deductionTime;
        }

        public String getNperStr() {
            return nperStr;
        }

        public void setNperStr(String nperStr) {
            this.nperStr = nperStr;
        }

        public String getDeductionState() {
            return deductionState;
        }

        public void setDeductionState(String deductionState) {
            this.deductionState = deductionState;
        }
    }
}
