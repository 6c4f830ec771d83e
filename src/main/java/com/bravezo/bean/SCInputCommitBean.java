/*
 * Wraps one DataBean describing a committed order: amount, device brand and model fields, order
 * number, QR code link and store name, all as strings. Its fields match SCPayForBean.DataBean one
 * for one, but the two are distinct types with no conversion between them. A change to one is not
 * reflected in the other.
 */
package com.bravezo.bean;

/**
 * Reply delivered through SCInputCommitSubscribe. Only the fields the present code reads are
 * declared.
 */
public class SCInputCommitBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String amount;
        private String mobileBrand;
        /**
         * The accessor names follow this field's spelling, getMobleMode and setMobleMode, so
         * callers must use that spelling.
         */
        private String mobleMode;
        private String orderNo;
        /**
         * This name uses a lowercase c, unlike qrCodeUrl in OrderListBean.OrdersBean and
         * RefreshQRBean, so the getter here is getQrcodeUrl.
         */
        private String qrcodeUrl;
        private String storeName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMobileBrand() {
            return mobileBrand;
        }

        public void setMobileBrand(String mobileBrand) {
            this.mobileBrand = mobileBrand;
        }

        public String getMobleMode() {
            return mobleMode;
        }

        public void setMobleMode(String mobleMode) {
            this.mobleMode = mobleMode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
