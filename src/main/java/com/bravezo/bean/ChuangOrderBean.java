/*
 * Mutable holder for a reply made of a list of order entries plus two top-level text values,
 * storing every field exactly as set with no checking or conversion. The outer class and its
 * nested entry type are plain containers: a caller builds them with the implicit no-argument
 * constructor, fills them through the setters and reads them back through the getters in any
 * order. Here isMore is text, so an absent value reads as null, not 0 as in the int versions in
 * CommonProbBean, ContractOrderListBean and CreditContractAllBean.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to CHUANG_ORDER_LIST. Only the fields the present code reads are declared.
 */
public class ChuangOrderBean {

    /**
     * Null until setCydPreAuthOrders is called, so a reader checks for null before iterating; the
     * getter returns this same list object, not a copy, so a change made through it is seen by
     * every holder.
     */
    private List<CydPreAuthOrdersBean> cydPreAuthOrders;
    /**
     * Text, compared with "1" and "2".
     */
    private String isMore;
    /**
     * Held once on the outer reply, while CommonProbBean and CreditContractAllBean keep a
     * lastReqTime on each entry instead.
     */
    private String lastReqTime;

    public List<CydPreAuthOrdersBean> getCydPreAuthOrders() {
        return cydPreAuthOrders;
    }

    public void setCydPreAuthOrders(List<CydPreAuthOrdersBean> cydPreAuthOrders) {
        this.cydPreAuthOrders = cydPreAuthOrders;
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

    /**
     * Static nested class, so an entry needs no outer instance and can be built and passed on its
     * own. Every field is a String, so amounts, counts and times stay as the given text, and any
     * arithmetic or date handling needs parsing by the caller.
     */
    public static class CydPreAuthOrdersBean {

        /**
         * Text, not a number: a value such as "12.50" is stored and returned unchanged, and an
         * unset amount reads as null rather than zero.
         */
        private String amount;
        /**
         * Text, compared with "1", "2", "5" and "8".
         */
        private String buttonState;
        private String createTime;
        private String customerName;
        private String nper;
        private String orderStatusStr;
        /**
         * Kept as a string, so equality checks on it must use equals, and leading zeros in a value
         * such as "0012" are preserved.
         */
        private String outOrderNo;
        private String packageName;
        private String sellerName;
        /**
         * Text, compared with "1", "2" and "3".
         */
        private String tradingState;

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

        public String getNper() {
            return nper;
        }

        public void setNper(String nper) {
            this.nper = nper;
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

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getTradingState() {
            return tradingState;
        }

        public void setTradingState(String tradingState) {
            this.tradingState = tradingState;
        }
    }
}
