/*
 * Holds the detail of one order: a msg with a result text and a data part of seventeen text fields
 * such as amounts, times, phone, flags and names. Each accessor reads or writes its field
 * directly, so the object is a plain container that does no parsing, checking or formatting.
 * Properties not set stay null, so refundFlag, refundTime and status can be null, and putting the
 * literal first, as in "1".equals(status), avoids a NullPointerException.
 */
package com.bravezo.bean;

/**
 * Reply delivered through HbSimplificationOrderDetailsSubscribe. Only the fields the present code
 * reads are declared.
 */
public class HbSimplificationOrderDetailsBean {

    /**
     * This MsgBean holds only result, with no rsttext, so no error text from this reply can be
     * read through this class.
     */
    private MsgBean msg;
    /**
     * Null until setData runs, so reading any order field needs a null check on getData() first.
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

    public static class MsgBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    public static class DataBean {

        /**
         * Kept as text; nothing here relates it to payMonthly or fqNum, so they agree only if
         * whatever sets them makes them agree.
         */
        private String amount;
        private String buyerAccount;
        private String createTime;
        /**
         * Holds the full value as set; nothing here masks or trims it.
         */
        private String customerPhone;
        private String feeBear;
        private String feeDesc;
        private String fqNum;
        private String orderId;
        private String orderNo;
        /**
         * The getter and setter follow this field's spelling, getPayMethord and setPayMethord, so
         * renaming one without the others breaks code that calls them by name.
         */
        private String payMethord;
        private String payMonthly;
        /**
         * Text, compared with "0", "1" and "2".
         */
        private String refundFlag;
        /**
         * Text; the screens compare it with the empty string.
         */
        private String refundTime;
        /**
         * Free text returned unchanged; it can be null or empty when not set.
         */
        private String remark;
        private String saleName;
        /**
         * Text, compared with "1", "2", "3", "4" and "5".
         */
        private String status;
        /**
         * Same name as the storeName on HbSimplificationCommitBean.DataBean but a separate field;
         * filling one does not fill the other.
         */
        private String storeName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBuyerAccount() {
            return buyerAccount;
        }

        public void setBuyerAccount(String buyerAccount) {
            this.buyerAccount = buyerAccount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getFeeBear() {
            return feeBear;
        }

        public void setFeeBear(String feeBear) {
            this.feeBear = feeBear;
        }

        public String getFeeDesc() {
            return feeDesc;
        }

        public void setFeeDesc(String feeDesc) {
            this.feeDesc = feeDesc;
        }

        public String getFqNum() {
            return fqNum;
        }

        public void setFqNum(String fqNum) {
            this.fqNum = fqNum;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayMethord() {
            return payMethord;
        }

        public void setPayMethord(String payMethord) {
            this.payMethord = payMethord;
        }

        public String getPayMonthly() {
            return payMonthly;
        }

        public void setPayMonthly(String payMonthly) {
            this.payMonthly = payMonthly;
        }

        public String getRefundFlag() {
            return refundFlag;
        }

        public void setRefundFlag(String refundFlag) {
            this.refundFlag = refundFlag;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSaleName() {
            return saleName;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
