/*
 * Holds a msg block with result and rsttext, and a single data object for one order: amount,
 * customer phone, agreement flag, order id, QR code URL and store name, all as text. Unlike the
 * list replies, data here is one object rather than a list. Each field is plain, with a getter and
 * a setter, no checks, and null when unset.
 */
package com.bravezo.bean;

/**
 * Reply delivered through GXCommitOrderSubscribe and GXPayForSubscribe. Only the fields the
 * present code reads are declared.
 */
public class GXCommitOrderBean {

    private MsgBean msg;
    /**
     * Null when unset and independent of msg; nothing in this class ties the two together.
     */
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

    /**
     * Status block. result and rsttext are separate text fields, and either one can be null.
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

    public static class DataBean {

        /**
         * The amount is text, not a number; no parsing or rounding happens here.
         */
        private String amount;
        private String customerPhone;
        /**
         * Text rather than boolean, so callers compare strings.
         */
        private String isAgreement;
        private String orderId;
        /**
         * Stored as given, with no URL syntax check.
         */
        private String qrcodeUrl;
        private String storeName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getIsAgreement() {
            return isAgreement;
        }

        public void setIsAgreement(String isAgreement) {
            this.isAgreement = isAgreement;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
