/*
 * Holds the QRCODE_RESULT reply: a nested MsgBean with its rsttext, the sale's text fields and a
 * status string. There is no logic here, and every value stays null until its setter runs.
 */
package com.bravezo.bean;

/**
 * Reply to QRCODE_RESULT. Only the fields the present code reads are declared.
 */
public class ZhiFuBean {

    private MsgBean msg;
    private String customerName;
    private String downPayMent;
    private String fqNum;
    private String goodName;
    private String goodPrice;
    private String sellerName;
    /**
     * Text, compared with "1" and "2".
     */
    private String status;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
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

    public String getFqNum() {
        return fqNum;
    }

    public void setFqNum(String fqNum) {
        this.fqNum = fqNum;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     * Because status is a String, use "1".equals(getStatus()) as the null-proof test.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Only rsttext is kept from the nested msg. The msg itself is null when unset, so check
     * getMsg() before calling getRsttext on it.
     */
    public static class MsgBean {

        private String rsttext;

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }
    }
}
