/*
 * Wraps the reply to a QR creation request in one result object that carries the order number, the
 * QR address and the seller name, all as text.
 */
package com.bravezo.bean;

/**
 * Reply to CREDIT_CONTRACTT_CREATE_QRCODE. Only the fields the present code reads are declared.
 */
public class CreditContractVerifyBean {

    /**
     * Null until setResult runs, so a reader must check it before reaching any of the three
     * values.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String orderNo;
        private String qrCodeUrl;
        private String sellerName;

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
