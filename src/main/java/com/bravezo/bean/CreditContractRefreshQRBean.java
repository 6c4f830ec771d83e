/*
 * Wraps the reply to a QR refresh request in a single result object that carries seller, buyer,
 * goods, period and QR values, all as text. The outer bean only holds that object, so a reply
 * without it leaves getResult returning null, and callers must check for that before they read any
 * field.
 */
package com.bravezo.bean;

/**
 * Reply to CREDIT_CONTRACTT_REFRESH_QR. Only the fields the present code reads are declared.
 */
public class CreditContractRefreshQRBean {

    /**
     * The only part of the reply; it is null until setResult runs.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String buyerName;
        private String goodsName;
        /**
         * Price kept as text, so formatting and parsing are left to the caller.
         */
        private String goodsPrice;
        private String nper;
        private String orderNo;
        /**
         * Address of the QR image, held as text; nothing here checks that it is well formed.
         */
        private String qrCodeUrl;
        private String sellerName;

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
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
    }
}
