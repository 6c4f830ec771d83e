/*
 * Holds one page of an order-list reply as a mutable bean: a paging flag, a time string and a list
 * of OrdersBean rows. Each row carries an order's amounts, names, state codes and a QR code link
 * as text. Every accessor is a plain get or set on one field, with no checks, copies or
 * conversions, so whatever is stored is exactly what later readers see. Nothing depends on call
 * order, and unset object fields read as null.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to MYORDERLIST. Only the fields the present code reads are declared.
 */
public class OrderListBean {

    /**
     * Primitive, so a missing value reads as 0; the screens compare it with 1 and 2.
     */
    private int isMore;
    /**
     * Kept as an opaque string; nothing in this class parses or formats it.
     */
    private String lastReqTime;
    /**
     * The getter hands back the same List instance the setter received, so adding to or clearing
     * it through getOrders changes this bean. It is null until set, so callers iterating it must
     * check first.
     */
    private List<OrdersBean> orders;

    /**
     * A missing value gives 0, which equals neither 1 nor 2, so a check for either one falls
     * through to a third case.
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
     * Static nested, so a row can be created and filled without an OrderListBean instance; there
     * is one instance per order in the list.
     */
    public static class OrdersBean {

        /**
         * Money fields such as this one, downPayMent and goodsPrice are strings, so any arithmetic
         * needs the caller to parse them first; a null or non-numeric value fails only at that
         * parse.
         */
        private String actualPayment;
        /**
         * Text, compared with "1", "2" and "3".
         */
        private String buttonState;
        private String createTime;
        private String customerName;
        private String downPayMent;
        private String feeDesc;
        /**
         * Held as text; no range or format is enforced here.
         */
        private String fqNum;
        private String goodsName;
        private String goodsPrice;
        private String orderNo;
        /**
         * Kept as a plain string; nothing here checks that the link is well formed.
         */
        private String qrCodeUrl;
        private String sellerName;
        /**
         * Display text kept apart from the coded tradingState and buttonState, so the two can
         * disagree; this class never ties them together.
         */
        private String statusStr;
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

        public String getDownPayMent() {
            return downPayMent;
        }

        public void setDownPayMent(String downPayMent) {
            this.downPayMent = downPayMent;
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

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getTradingState() {
            return tradingState;
        }

        public void setTradingState(String tradingState) {
            this.tradingState = tradingState;
        }
    }
}
