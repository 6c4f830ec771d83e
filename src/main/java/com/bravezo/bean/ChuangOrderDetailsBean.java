/*
 * Mutable holder for a detailed reply in three independent parts: a status part, a single order
 * record and a list of timeline entries. Each part is its own static nested type, set and read
 * through plain getters and setters with no validation. Any of the three can be null when never
 * set, so callers check each one before use. Every leaf value is a String, and the order record
 * reuses names such as outOrderNo, buttonState and packageName from the list entries of
 * ChuangOrderBean, with the same String types.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to CHUANG_ORDER_DETAILS. Only the fields the present code reads are declared.
 */
public class ChuangOrderDetailsBean {

    /**
     * Only result is declared on this MsgBean. The MsgBean nested in ChuangPayBean and
     * ChuangQrcodeBean also has rsttext, and the three nested MsgBean classes are distinct types
     * that cannot be assigned to one another.
     */
    private MsgBean msg;
    /**
     * A single object, not a list: the one order record sits here alone, and it stays null until
     * setCydPreAuthOrderMap is called.
     */
    private CydPreAuthOrderMapBean cydPreAuthOrderMap;
    /**
     * Null until set; the getter returns the stored list itself, so a caller that sorts or trims
     * it changes what every other reader of this object sees.
     */
    private List<TimeListBean> timeList;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public CydPreAuthOrderMapBean getCydPreAuthOrderMap() {
        return cydPreAuthOrderMap;
    }

    public void setCydPreAuthOrderMap(CydPreAuthOrderMapBean cydPreAuthOrderMap) {
        this.cydPreAuthOrderMap = cydPreAuthOrderMap;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    /**
     * Static nested type holding one result string; nothing in this class compares or interprets
     * that value.
     */
    public static class MsgBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Holds one order as text fields. Compared with ChuangOrderBean.CydPreAuthOrdersBean, it adds
     * fields such as codeUrl, monthlyPayment, packagePrice and payMethod, and it has no
     * sellerName, createTime or tradingState.
     */
    public static class CydPreAuthOrderMapBean {

        private String amount;
        /**
         * Text, compared with "1", "2", "5" and "8".
         */
        private String buttonState;
        /**
         * Stored as a plain string with no format check; an unset value reads as null.
         */
        private String codeUrl;
        private String customerName;
        private String customerNamePhone;
        private String goodsName;
        /**
         * Kept as text like amount and packagePrice, so no rounding or number format is applied
         * here; a caller that compares or adds these values parses them first and handles null.
         */
        private String monthlyPayment;
        private String nper;
        private String officeName;
        private String orderStatusStr;
        private String outOrderNo;
        private String packageName;
        private String packagePrice;
        private String payMethod;
        private String userName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getButtonState() {
            return buttonState;
        }

        public void setButtonState(String buttonState) {
            this.buttonState = buttonState;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerNamePhone() {
            return customerNamePhone;
        }

        public void setCustomerNamePhone(String customerNamePhone) {
            this.customerNamePhone = customerNamePhone;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getMonthlyPayment() {
            return monthlyPayment;
        }

        public void setMonthlyPayment(String monthlyPayment) {
            this.monthlyPayment = monthlyPayment;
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

        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        public void setOrderStatusStr(String orderStatusStr) {
            this.orderStatusStr = orderStatusStr;
        }

        public String getOutOrderNo() {
            return outOrderNo;
        }

        public void setOutOrderNo(String outOrderNo) {
            this.outOrderNo = outOrderNo;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One timeline entry of two strings. Because updateTime is text, the list keeps whatever order
     * it was given, and nothing here sorts it by time.
     */
    public static class TimeListBean {

        private String timeTypeStr;
        private String updateTime;

        public String getTimeTypeStr() {
            return timeTypeStr;
        }

        public void setTimeTypeStr(String timeTypeStr) {
            this.timeTypeStr = timeTypeStr;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
