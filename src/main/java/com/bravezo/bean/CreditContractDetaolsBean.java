/*
 * Models the reply to a contract-details request as three parts that a caller reads independently:
 * a status message, one order's details and a list of named time entries. Every field is a plain
 * reference with a getter and a setter, so each stays null until its setter runs, and nothing here
 * checks or converts values. Lists are stored and returned as the same object, so a caller that
 * changes a returned list changes the bean's own list. Values that look numeric, such as payments
 * and nper, are kept as text and are left for the caller to parse.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to CREDIT_CONTRACTT_DETAILS. Only the fields the present code reads are declared.
 */
public class CreditContractDetaolsBean {

    /**
     * Status part of the reply; it carries only result and rsttext, both as text.
     */
    private MsgBean msg;
    /**
     * The single order this reply describes; it is null until setOrderDetail runs, so code that
     * reads its fields must handle a missing detail block.
     */
    private OrderDetailBean orderDetail;
    /**
     * Named time entries, kept in the order they were set; nothing here sorts or filters them.
     */
    private List<TimeListBean> timeList;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * Returns the stored list itself, not a copy, and null when no list was set.
     */
    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    /**
     * Declares only result and rsttext; unlike the message types of CreditQRCodeBean and
     * DebitCardVerifySMSBean, it has no rstcode field.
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

    /**
     * Flat set of order values, all text except the insurance list. The flags buttonState,
     * deliveryInfoFlag and packageFlag are compared as strings, so "1" and " 1" count as different
     * values.
     */
    public static class OrderDetailBean {

        /**
         * Amount kept as text exactly as received; no rounding, parsing or currency handling
         * happens here.
         */
        private String actualPayment;
        /**
         * Text, compared with "1", "2" and "3"; an empty string is one of the checked values.
         */
        private String buttonState;
        private String customerName;
        private String customerPhone;
        /**
         * Text, compared with "1".
         */
        private String deliveryInfoFlag;
        private String goodsName;
        /**
         * Insurance entries for this order; the list may be null or empty, and each entry's price
         * is text.
         */
        private List<InsuranceListBean> insuranceList;
        /**
         * Kept as text; a caller that needs a number must parse it and handle text that is not
         * numeric.
         */
        private String nper;
        private String officeName;
        private String orderNo;
        /**
         * Text, compared with "1", "2" and "3".
         */
        private String packageFlag;
        private String packageMobile;
        private String packageMonthlyPayment;
        private String packageName;
        private String packageStatusStr;
        private String packageTime;
        private String payMethod;
        private String payStatusStr;
        /**
         * refundReason and rejectReason are independent text fields; nothing here ties either one
         * to a state value.
         */
        private String refundReason;
        private String rejectReason;
        private String salerName;

        public String getActualPayment() {
            return actualPayment;
        }

        public void setActualPayment(String actualPayment) {
            this.actualPayment = actualPayment;
        }

        public String getButtonState() {
            return buttonState;
        }

        public void setButtonState(String buttonState) {
            this.buttonState = buttonState;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getDeliveryInfoFlag() {
            return deliveryInfoFlag;
        }

        public void setDeliveryInfoFlag(String deliveryInfoFlag) {
            this.deliveryInfoFlag = deliveryInfoFlag;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * Returns the stored list reference, so changes made through it show up in later calls.
         */
        public List<InsuranceListBean> getInsuranceList() {
            return insuranceList;
        }

        public void setInsuranceList(List<InsuranceListBean> insuranceList) {
            this.insuranceList = insuranceList;
        }

        public String getNper() {
            return nper;
        }

        public void setNper(String nper) {
            this.nper = nper;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPackageFlag() {
            return packageFlag;
        }

        public void setPackageFlag(String packageFlag) {
            this.packageFlag = packageFlag;
        }

        public String getPackageMobile() {
            return packageMobile;
        }

        public void setPackageMobile(String packageMobile) {
            this.packageMobile = packageMobile;
        }

        public String getPackageMonthlyPayment() {
            return packageMonthlyPayment;
        }

        public void setPackageMonthlyPayment(String packageMonthlyPayment) {
            this.packageMonthlyPayment = packageMonthlyPayment;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageStatusStr() {
            return packageStatusStr;
        }

        public void setPackageStatusStr(String packageStatusStr) {
            this.packageStatusStr = packageStatusStr;
        }

        public String getPackageTime() {
            return packageTime;
        }

        public void setPackageTime(String packageTime) {
            this.packageTime = packageTime;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getPayStatusStr() {
            return payStatusStr;
        }

        public void setPayStatusStr(String payStatusStr) {
            this.payStatusStr = payStatusStr;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getSalerName() {
            return salerName;
        }

        public void setSalerName(String salerName) {
            this.salerName = salerName;
        }

        /**
         * Name and price pair for one insurance entry; the price is text, so it can hold a marker
         * that is not a number as well as an amount.
         */
        public static class InsuranceListBean {

            private String insuranceName;
            /**
             * Text, compared with "未购买".
             */
            private String insurancePrice;

            public String getInsuranceName() {
                return insuranceName;
            }

            public void setInsuranceName(String insuranceName) {
                this.insuranceName = insuranceName;
            }

            public String getInsurancePrice() {
                return insurancePrice;
            }

            public void setInsurancePrice(String insurancePrice) {
                this.insurancePrice = insurancePrice;
            }
        }
    }

    /**
     * One named time entry; the time is text and is never parsed here, so its format is whatever
     * the reply holds.
     */
    public static class TimeListBean {

        private String name;
        private String time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
