/*
 * Flat holder for one refreshed QR payment: amounts, names, a period value, a trade number and the
 * new QR code link. Each is a string with a plain getter and setter and no checks or conversions,
 * and unset fields read as null.
 */
package com.bravezo.bean;

/**
 * Reply to REFRESH_QR. Only the fields the present code reads are declared.
 */
public class RefreshQRBean {

    /**
     * amount and downPayMent are text, so any sum or difference must be computed by the caller
     * after parsing; for "100" and "20", string concatenation would give "10020", not 80.
     */
    private String amount;
    private String customerName;
    private String downPayMent;
    private String goodsName;
    private String nper;
    private String qrCodeUrl;
    private String sellerName;
    private String tradeNo;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDownPayMent() {
        return downPayMent;
    }

    public void setDownPayMent(String downPayMent) {
        this.downPayMent = downPayMent;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getNper() {
        return nper;
    }

    public void setNper(String nper) {
        this.nper = nper;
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

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
