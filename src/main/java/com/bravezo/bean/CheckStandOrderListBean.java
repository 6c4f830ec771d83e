/*
 * Holds an order list reply as a msg block with result text and a data block holding the order
 * list plus todayAmount and totalAmount. The two totals are stored as given and are neither
 * computed from nor checked against the amounts in orderList, so they can disagree with the sum of
 * the listed amounts without any error here. Every field starts as null.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply delivered through CheckstandOrderListSubscribe. Only the fields the present code reads are
 * declared.
 */
public class CheckStandOrderListBean {

    private MsgBean msg;
    /**
     * data is set apart from msg and nothing here creates it, so it needs its own null check
     * before the list or totals are read.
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

    public static class MsgBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    public static class DataBean {

        /**
         * The getter returns the same list instance the setter stored, so changes made through one
         * holder show through the other.
         */
        private List<OrderListBean> orderList;
        private String todayAmount;
        private String totalAmount;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public String getTodayAmount() {
            return todayAmount;
        }

        public void setTodayAmount(String todayAmount) {
            this.todayAmount = todayAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * One order. refundAmount and status are both text codes held side by side, and no rule
         * here ties one to the other.
         */
        public static class OrderListBean {

            private String amount;
            /**
             * buyerAccount is kept as plain text with no format check.
             */
            private String buyerAccount;
            private String createTime;
            private String orderId;
            /**
             * Text, compared with "1" and "2".
             */
            private String refundAmount;
            /**
             * Text, compared with "2", "4", "5" and "6".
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

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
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
