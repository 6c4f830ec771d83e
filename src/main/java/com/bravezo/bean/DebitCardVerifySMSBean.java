/*
 * Models the reply to an SMS verification request as a status message and a data block that
 * describes a review. The data block carries the review status both as a code and as display text,
 * two toast texts and a list of notice strings. The bean only stores these values, so choosing
 * which text to show is left to the caller.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to DEBITCARD_SMS. Only the fields the present code reads are declared.
 */
public class DebitCardVerifySMSBean {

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

        /**
         * Carries rstcode and rsttext, like CreditQRCodeBean.MsgBean, but as a separate type that
         * cannot be assigned to it.
         */
        private String rstcode;
        private String rsttext;

        public String getRstcode() {
            return rstcode;
        }

        public void setRstcode(String rstcode) {
            this.rstcode = rstcode;
        }

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }
    }

    public static class DataBean {

        private String phoneNo;
        /**
         * A list of plain strings; it stays null when the reply has none.
         */
        private List<String> reviewNoticeList;
        /**
         * reviewStatus and reviewStatusStr are stored independently; nothing here keeps the code
         * and its text in step.
         */
        private String reviewStatus;
        private String reviewStatusStr;
        /**
         * toastDetail and toastInfo are two separate texts; either one is null when it was never
         * set.
         */
        private String toastDetail;
        private String toastInfo;

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by later callers.
         */
        public List<String> getReviewNoticeList() {
            return reviewNoticeList;
        }

        public void setReviewNoticeList(List<String> reviewNoticeList) {
            this.reviewNoticeList = reviewNoticeList;
        }

        public String getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(String reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public String getReviewStatusStr() {
            return reviewStatusStr;
        }

        public void setReviewStatusStr(String reviewStatusStr) {
            this.reviewStatusStr = reviewStatusStr;
        }

        public String getToastDetail() {
            return toastDetail;
        }

        public void setToastDetail(String toastDetail) {
            this.toastDetail = toastDetail;
        }

        public String getToastInfo() {
            return toastInfo;
        }

        public void setToastInfo(String toastInfo) {
            this.toastInfo = toastInfo;
        }
    }
}
