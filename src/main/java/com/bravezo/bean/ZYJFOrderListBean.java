/*
 * Holds one page of the ZYJF_LIST reply. isMore and lastReqTime describe the page as a whole, and
 * orders holds its rows. The rows are plain text holders with no checks.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to ZYJF_LIST. Only the fields the present code reads are declared.
 */
public class ZYJFOrderListBean {

    /**
     * Primitive, so a missing value reads as 0; the screens compare it with 1 and 2.
     */
    private int isMore;
    /**
     * Null until setLastReqTime runs; kept as text exactly as it was set.
     */
    private String lastReqTime;
    /**
     * Stored and returned by reference. It stays null unless set, so iterate only after a null
     * check.
     */
    private List<OrdersBean> orders;

    /**
     * Returns 0 when the value was never set. That matches neither 1 nor 2, so a screen testing
     * for those two values treats this page as neither case.
     */
    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * One row of the list; every field is a String and none is checked.
     */
    public static class OrdersBean {

        /**
         * Text, compared with "1".
         */
        private String buttonState;
        /**
         * Text as set; no date parsing happens here.
         */
        private String createTime;
        private String customerName;
        private String downPayments;
        private String fqNum;
        private String goodsName;
        private String goodsPrice;
        private String officeName;
        private String orderNo;
        private String orderStatusStr;
        /**
         * Text, compared with "1", "2" and "3".
         */
        private String tradingState;

        public String getButtonState() {
            return buttonState;
        }

        public void setButtonState(String buttonState) {
            this.buttonState = buttonState;
        }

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

        public String getDownPayments() {
            return downPayments;
        }

        public void setDownPayments(String downPayments) {
            this.downPayments = downPayments;
        }

        public String getFqNum() {
            return fqNum;
        }

        public void setFqNum(String fqNum) {
            this.fqNum = fqNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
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

        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        public void setOrderStatusStr(String orderStatusStr) {
            this.orderStatusStr = orderStatusStr;
        }

        /**
         * Compare with "1".equals(getTradingState()) and the same for "2" and "3", so a null value
         * matches none of them instead of throwing.
         */
        public String getTradingState() {
            return tradingState;
        }

        public void setTradingState(String tradingState) {
            this.tradingState = tradingState;
        }
    }
}
