/*
 * Holds one page of loan orders: an int isMore and a list of OrdersBean rows, each with customer,
 * amount, city, trade number and time texts plus an int loanStatus and its loanStatusStr text.
 * Values pass through the accessors unchanged and the orders list is kept by reference. The two
 * int fields default to 0 when never set, which matches none of the values the screens compare
 * them with, while every String field defaults to null.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to LOAN_ORDER. Only the fields the present code reads are declared.
 */
public class LoanOrderBean {

    /**
     * Primitive, so a missing value reads as 0; the screens compare it with 1 and 2.
     */
    private int isMore;
    /**
     * Null until set; iterating getOrders() on a fresh instance throws a NullPointerException.
     */
    private List<OrdersBean> orders;

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * Static nested class, so rows can be built on their own without a LoanOrderBean.
     */
    public static class OrdersBean {

        private String createTime;
        private String customerName;
        /**
         * Kept in full as set; nothing here masks it.
         */
        private String customerPhone;
        /**
         * Amounts are text; comparing or summing them needs the caller to parse them, and a null
         * row value must be handled first.
         */
        private String expectAmount;
        private String expectRound;
        /**
         * Text, compared with "1".
         */
        private String houseStatus;
        /**
         * Text, compared with "可以取消贷款".
         */
        private String isCancel;
        /**
         * Carried on each row rather than on the page, unlike HomeMessageBean and
         * HbSimplificationOrderBean, where lastReqTime sits beside the list.
         */
        private String lastReqTime;
        /**
         * Primitive, so a missing value reads as 0; the screens compare it with 1, 2, 3, 4 and 5.
         */
        private int loanStatus;
        /**
         * Stored apart from loanStatus; nothing here keeps this text in step with the number.
         */
        private String loanStatusStr;
        /**
         * Stored as given; this class doesn't compute it from expectAmount or expectRound.
         */
        private String projectedEarnings;
        private String residentCity;
        private String tradeNo;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getExpectAmount() {
            return expectAmount;
        }

        public void setExpectAmount(String expectAmount) {
            this.expectAmount = expectAmount;
        }

        public String getExpectRound() {
            return expectRound;
        }

        public void setExpectRound(String expectRound) {
            this.expectRound = expectRound;
        }

        public String getHouseStatus() {
            return houseStatus;
        }

        public void setHouseStatus(String houseStatus) {
            this.houseStatus = houseStatus;
        }

        public String getIsCancel() {
            return isCancel;
        }

        public void setIsCancel(String isCancel) {
            this.isCancel = isCancel;
        }

        public String getLastReqTime() {
            return lastReqTime;
        }

        public void setLastReqTime(String lastReqTime) {
            this.lastReqTime = lastReqTime;
        }

        public int getLoanStatus() {
            return loanStatus;
        }

        public void setLoanStatus(int loanStatus) {
            this.loanStatus = loanStatus;
        }

        public String getLoanStatusStr() {
            return loanStatusStr;
        }

        public void setLoanStatusStr(String loanStatusStr) {
            this.loanStatusStr = loanStatusStr;
        }

        public String getProjectedEarnings() {
            return projectedEarnings;
        }

        public void setProjectedEarnings(String projectedEarnings) {
            this.projectedEarnings = projectedEarnings;
        }

        public String getResidentCity() {
            return residentCity;
        }

        public void setResidentCity(String residentCity) {
            this.residentCity = residentCity;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }
}
