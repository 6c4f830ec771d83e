/*
 * Holds the QRCODE_CREDIT_RESULT reply: msg with rsttext, the buyer's name, the sale's text fields
 * and a status string. It has no logic, and each field is null until set.
 */
package com.bravezo.bean;

/**
 * Reply to QRCODE_CREDIT_RESULT. Only the fields the present code reads are declared.
 */
public class ZhiFuCreditBean {

    private MsgBean msg;
    private String buyerName;
    /**
     * downpayment and goodsPrice are kept as text, so parse them before any arithmetic and allow
     * for null.
     */
    private String downpayment;
    private String goodsPrice;
    private String nper;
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

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(String downpayment) {
        this.downpayment = downpayment;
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

    /**
     * Use "1".equals(getStatus()) and "2".equals(getStatus()) as the tests, so an unset status
     * matches neither.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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
