/*
 * Models the reply to a QR request as a status message beside three top-level text values: the QR
 * address, the seller name and the trade number. Unlike the wrapped replies, these values sit
 * directly on the bean, so reading them needs no null check on an inner object.
 */
package com.bravezo.bean;

/**
 * Reply to CREDITCARD_QR. Only the fields the present code reads are declared.
 */
public class CreditQRCodeBean {

    private MsgBean msg;
    private String qrCodeUrl;
    private String sellerName;
    private String tradeNo;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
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

    /**
     * Carries rstcode and rsttext as text; it has no result field.
     */
    public static class MsgBean {

        private String rstcode;
        private String rsttext;

        public String getRstcode() {
            return rstcode;
        }

        public void setRstcode(String rstcode) {
            this.rstcode = rstcode;
        }

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }
    }
}
