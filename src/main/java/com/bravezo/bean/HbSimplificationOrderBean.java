/*
 * Holds one page of an order list: a data part with the isMore text, the lastReqTime text and a
 * list of OrderListBean rows, each with eleven text fields. All values are String, including
 * amounts and flags, and none is checked or converted on the way in or out. getOrderList returns
 * the very list reference passed to setOrderList, so changes made through either side show in the
 * other. Fields never set stay null, including the list itself.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply delivered through HbSimplificationOrderSubscribe. Only the fields the present code reads
 * are declared.
 */
public class HbSimplificationOrderBean {

    /**
     * Null until set, so getData().getOrderList() on a fresh instance throws a
     * NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Text, compared with "1" and "2".
         */
        private String isMore;
        /**
         * Stored as the text set and handed back unchanged; nothing here parses it as a time.
         */
        private String lastReqTime;
        /**
         * May be null as well as empty, so code that walks the rows has to handle both cases.
         */
        private List<OrderListBean> orderList;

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

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        /**
         * Keeps the reference rather than a copy, so later edits to the passed list change what
         * getOrderList returns.
         */
        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * Static nested class, so rows can be created without any enclosing DataBean instance.
         */
        public static class OrderListBean {

            /**
             * Held as text; a numeric use needs parsing by the caller, and a null value has to be
             * handled before that.
             */
            private String amount;
            private String buyerAccount;
            private String createTime;
            private String feeBear;
            private String feeDesc;
            private String fqNum;
            private String merchant;
            private String orderId;
            /**
             * Stored as given; this class neither computes it from amount and fqNum nor checks
             * that the three agree.
             */
            private String payMonthly;
            /**
             * Text, compared with "0", "1" and "2".
             */
            private String refundFlag;
            /**
             * Text, compared with "1", "2", "3", "4" and "5".
             */
            private String status;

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

            public String getMerchant() {
                return merchant;
            }

            public void setMerchant(String merchant) {
                this.merchant = merchant;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
