/*
 * Carries a status message and one data block. The data block holds a page of orders along with
 * isMore and lastReqTime, and each order can carry its own timeList of named time entries. isMore
 * here is text, unlike the int in CreditOrderBean, so it is compared as a string and is null
 * rather than 0 when missing.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to DEBITCARD_LIST (data.orderList, isMore "1" more / "2" no more, lastReqTime) and to
 * DEBITCARD_ORDER_DETAILS (data is one order with its timeList).
 */
public class DebitCardOrderListBean {

    /**
     * Status part; its result, rstcode and rsttext are all text, and nothing here interprets them.
     */
    private MsgBean msg;
    /**
     * Null until setData runs; readers must check it before reaching the order list.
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
     * The only message type in these files that declares all three of result, rstcode and rsttext.
     */
    public static class MsgBean {

        private String result;
        private String rstcode;
        private String rsttext;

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

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }
    }

    public static class DataBean {

        private List<OrderListBean> orderList;
        /**
         * Text, so a value must match the compared string exactly; a missing value is null rather
         * than a default.
         */
        private String isMore;
        /**
         * Request time as text, stored beside the page; nothing here parses or updates it.
         */
        private String lastReqTime;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public String getIsMore() {
            return isMore;
        }

        public void setIsMore(String isMore) {
            this.isMore = isMore;
        }

        public String getLastReqTime() {
            return lastReqTime;
        }

        public void setLastReqTime(String lastReqTime) {
            this.lastReqTime = lastReqTime;
        }
    }

    /**
     * One order. orderId is a primitive int and reads 0 when not set, while every other single
     * value is text and reads null.
     */
    public static class OrderListBean {

        private int orderId;
        private String orderNo;
        private String customerName;
        private String packageName;
        private String packageAmount;
        /**
         * status holds the code and statusStr the display text; the two are stored independently,
         * and nothing here keeps them in step.
         */
        private String status;
        private String statusStr;
        private String createTime;
        private String buttonState;
        /**
         * Time entries for this order, in the order they were set; null when the order has none.
         */
        private List<TimeListBean> timeList;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageAmount() {
            return packageAmount;
        }

        public void setPackageAmount(String packageAmount) {
            this.packageAmount = packageAmount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getButtonState() {
            return buttonState;
        }

        public void setButtonState(String buttonState) {
            this.buttonState = buttonState;
        }

        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<TimeListBean> timeList) {
            this.timeList = timeList;
        }
    }

    /**
     * Name and time pair, both text. It has the same shape as
     * CreditContractDetaolsBean.TimeListBean but is a separate type, so a list of one cannot be
     * assigned to a field of the other.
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
