/*
 * Mutable holder for a reply made of an int isMore, a top-level lastReqTime and a list of order
 * entries. The entry type is a static nested class whose fields are all Strings, filled and read
 * through plain accessors with no validation or conversion. Three of those strings, buttonState,
 * packageFlag and tradingState, are flags that other code compares with text values. The entry
 * matches CreditContractAllBean.OrdersBean except that it has qrcodeUrl and no lastReqTime.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to HB_CONTRACT_ORDER. Only the fields the present code reads are declared.
 */
public class ContractOrderListBean {

    /**
     * Primitive, so a missing value reads as 0; the screens compare it with 1 and 2.
     */
    private int isMore;
    /**
     * Held once for the whole reply; CreditContractAllBean instead stores a lastReqTime on each
     * entry.
     */
    private String lastReqTime;
    /**
     * Null until setOrders is called, so callers check it before iterating; the getter returns
     * this same list, so edits through it are shared.
     */
    private List<OrdersBean> orders;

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
     * Static nested class, so an entry needs no outer instance. It is a separate type from
     * CreditContractAllBean.OrdersBean even where the fields match, so moving data between them
     * needs a field-by-field copy.
     */
    public static class OrdersBean {

        /**
         * Text, not a number: a value such as "99.00" is kept as written, and an unset payment
         * reads as null rather than zero.
         */
        private String actualPayment;
        /**
         * Text, compared with "1", "2" and "3".
         */
        private String buttonState;
        private String companyName;
        /**
         * Kept as text with no date parsing, so ordering by it compares strings unless the caller
         * parses them first.
         */
        private String createDate;
        private String customerName;
        private String nper;
        /**
         * Kept as a string, so equality needs equals, and leading zeros are preserved.
         */
        private String orderNo;
        /**
         * Text, compared with "1", "2" and "3".
         */
        private String packageFlag;
        private String packageName;
        /**
         * Ready-made status text stored apart from the flag fields; nothing here keeps it in step
         * with packageFlag or tradingState.
         */
        private String packageStatusStr;
        private String payStatusStr;
        /**
         * Stored as given with no URL check; this field is absent from
         * CreditContractAllBean.OrdersBean.
         */
        private String qrcodeUrl;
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

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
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

        public String getPayStatusStr() {
            return payStatusStr;
        }

        public void setPayStatusStr(String payStatusStr) {
            this.payStatusStr = payStatusStr;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getTradingState() {
            return tradingState;
        }

        public void setTradingState(String tradingState) {
            this.tradingState = tradingState;
        }
    }
}
