/*
 * Models one page of a credit order list: a flag that says whether more orders follow, and the
 * orders on this page. The flag is a primitive int, while each order is a flat set of text values.
 * Two of those values, buttonState and tradingState, act as state codes compared as strings.
 * Nothing in this class carries state from one page to the next.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to CREDIT_ORDERLIST. Only the fields the present code reads are declared.
 */
public class CreditOrderBean {

    /**
     * Primitive, so a missing value reads as 0; the screens compare it with 1 and 2.
     */
    private int isMore;
    /**
     * Orders on this page; the field is null when absent and is returned as the same list object,
     * not a copy.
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
     * One order row. Prices, times and counts are all text, so comparing createTime values or
     * summing prices needs parsing by the caller.
     */
    public static class OrdersBean {

        private String actualPayment;
        /**
         * Text, compared with "1", "2" and "3".
         */
        private String buttonState;
        private String buyerName;
        private String createTime;
        /**
         * The capital M is part of the name in the field and in both accessors, so all three must
         * change together.
         */
        private String downPayMent;
        private String goodsName;
        private String goodsPrice;
        /**
         * Request-time text stored for each order; nothing in this class reads it.
         */
        private String lastReqTime;
        private String nper;
        private String payStatusStr;
        private String sellerName;
        /**
         * Order number text, the only identifier on this row.
         */
        private String tradeNo;
        /**
         * Text, compared with "1", "2" and "3".
         */
        private String tradingState;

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

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDownPayMent() {
            return downPayMent;
        }

        public void setDownPayMent(String downPayMent) {
            this.downPayMent = downPayMent;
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

        public String getLastReqTime() {
            return lastReqTime;
        }

        public void setLastReqTime(String lastReqTime) {
            this.lastReqTime = lastReqTime;
        }

        public String getNper() {
            return nper;
        }

        public void setNper(String nper) {
            this.nper = nper;
        }

        public String getPayStatusStr() {
            return payStatusStr;
        }

        public void setPayStatusStr(String payStatusStr) {
            this.payStatusStr = payStatusStr;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getTradingState() {
            return tradingState;
        }

        public void setTradingState(String tradingState) {
            this.tradingState = tradingState;
        }
    }
}
