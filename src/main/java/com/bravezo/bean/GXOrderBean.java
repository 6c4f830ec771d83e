/*
 * Holds one page of orders under data: a text isMore marker, lastReqTime and orderList. Each order
 * row pairs display labels (buttonStr, statusStr) with coded text fields (buttonType, status) that
 * callers compare with fixed strings. The codes and their labels arrive separately, and this class
 * never derives one from the other. Getters return stored references and setters overwrite; unset
 * fields read null.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply delivered through GXOrderListSubscribe. Only the fields the present code reads are
 * declared.
 */
public class GXOrderBean {

    /**
     * Everything sits one level down, so a null data means there is no isMore, no lastReqTime and
     * no list.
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
         * Text, returned exactly as set, with no parsing of a time here.
         */
        private String lastReqTime;
        /**
         * Null is distinct from an empty list. The getter returns the held list itself, so edits
         * through it change this page.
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

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * One order row. Every field is text, including amount and createTime.
         */
        public static class OrderListBean {

            private String amount;
            /**
             * Label paired with buttonType. The class never checks that the two agree.
             */
            private String buttonStr;
            /**
             * Text, compared with "1", "2", "3" and "4".
             */
            private String buttonType;
            private String createTime;
            /**
             * Phone kept as text, with no format check.
             */
            private String customerPhone;
            private String merchant;
            /**
             * Text identifier, stored and returned unchanged.
             */
            private String orderId;
            private String packageName;
            /**
             * Text, compared with "1", "2", "3", "5", "6", "7" and "8".
             */
            private String status;
            /**
             * Label paired with the status code. Neither is derived from the other here.
             */
            private String statusStr;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getButtonStr() {
                return buttonStr;
            }

            public void setButtonStr(String buttonStr) {
                this.buttonStr = buttonStr;
            }

            public String getButtonType() {
                return buttonType;
            }

            public void setButtonType(String buttonType) {
                this.buttonType = buttonType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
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

            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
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
        }
    }
}
