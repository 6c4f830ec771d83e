/*
 * Mutable holder for a reply of three flat text fields, each stored and returned unchanged through
 * plain accessors, with null for any field never set.
 */
package com.bravezo.bean;

/**
 * Reply to CREDITCARD_QR. Only the fields the present code reads are declared.
 */
public class CreditCardBean {

    /**
     * Kept as a plain string with no URL check; an empty value is stored as is.
     */
    private String qrCodeUrl;
    private String sellerName;
    private String tradeNo;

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

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
