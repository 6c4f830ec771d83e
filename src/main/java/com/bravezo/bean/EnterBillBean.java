/*
 * Holds a page of order records, a msg status block and the paging values isMore and lastReqTime.
 * The int isMore, and the double amount and int successFlag on each order, default to zero. Text
 * fields and lists default to null, so missing data shows up as 0 or as null depending on the
 * field's type. Each order may carry a keyValue list of memo entries. Getters return stored
 * references and setters overwrite without checks.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to REDPICKET_DETAILS and REDPICKET_ORDER. Only the fields the present code reads are
 * declared.
 */
public class EnterBillBean {

    /**
     * Null until set, so reading rstcode needs a null check on msg first.
     */
    private MsgBean msg;
    /**
     * Primitive, so a missing value reads as 0; the screens compare it with 0, 1 and 2.
     */
    private int isMore;
    /**
     * Text stored and returned unchanged, with no format check here.
     */
    private String lastReqTime;
    /**
     * Null when unset, which is distinct from an empty page. The getter returns the held list
     * itself.
     */
    private List<OrdersBean> orders;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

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

    public static class MsgBean {

        private String rstcode;

        public String getRstcode() {
            return rstcode;
        }

        public void setRstcode(String rstcode) {
            this.rstcode = rstcode;
        }
    }

    /**
     * One order record. Its numeric fields are primitives, so they can never be null, unlike its
     * text fields.
     */
    public static class OrdersBean {

        /**
         * A double, so a missing value reads as 0.0.
         */
        private double amount;
        /**
         * Time kept as text, with no parsing here.
         */
        private String createTime;
        /**
         * Memo entries in the order they were set. Null when absent, so loop only after a null
         * check.
         */
        private List<KeyValueBean> keyValue;
        /**
         * Text; the screens compare it with the empty string.
         */
        private String orderNo;
        /**
         * orderType, serviceTypeStr and transferStatus are free text that this class never checks.
         */
        private String orderType;
        private String serviceTypeStr;
        /**
         * Primitive, so a missing value reads as 0.
         */
        private int successFlag;
        private String transferStatus;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<KeyValueBean> getKeyValue() {
            return keyValue;
        }

        public void setKeyValue(List<KeyValueBean> keyValue) {
            this.keyValue = keyValue;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getServiceTypeStr() {
            return serviceTypeStr;
        }

        public void setServiceTypeStr(String serviceTypeStr) {
            this.serviceTypeStr = serviceTypeStr;
        }

        public int getSuccessFlag() {
            return successFlag;
        }

        public void setSuccessFlag(int successFlag) {
            this.successFlag = successFlag;
        }

        public String getTransferStatus() {
            return transferStatus;
        }

        public void setTransferStatus(String transferStatus) {
            this.transferStatus = transferStatus;
        }

        /**
         * One memo entry of key, status and value, all text. The key's accessors are spelled
         * getTransferMemoKey/setTransferMemoKey, while status and value use transferMeno, so each
         * name must be used exactly as written.
         */
        public static class KeyValueBean {

            private String transferMemoKey;
            private String transferMenoStatus;
            private String transferMenoValue;

            public String getTransferMemoKey() {
                return transferMemoKey;
            }

            public void setTransferMemoKey(String transferMemoKey) {
                this.transferMemoKey = transferMemoKey;
            }

            public String getTransferMenoStatus() {
                return transferMenoStatus;
            }

            public void setTransferMenoStatus(String transferMenoStatus) {
                this.transferMenoStatus = transferMenoStatus;
            }

            public String getTransferMenoValue() {
                return transferMenoValue;
            }

            public void setTransferMenoValue(String transferMenoValue) {
                this.transferMenoValue = transferMenoValue;
            }
        }
    }
}
