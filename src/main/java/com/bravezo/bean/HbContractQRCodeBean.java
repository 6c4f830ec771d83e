/*
 * Holds a flat structure: a msg block with rstcode and rsttext, plus orderNo, qrCodeUrl and
 * sellerName at the top level rather than under a data object. All fields are plain text or
 * holders that read null until set. Getters return them as stored.
 */
package com.bravezo.bean;

/**
 * Reply to HB_CONTRACT_QRCODER. Only the fields the present code reads are declared.
 */
public class HbContractQRCodeBean {

    private MsgBean msg;
    /**
     * Text identifier, stored and returned unchanged.
     */
    private String orderNo;
    /**
     * Spelled with a capital C, unlike the qrcodeUrl fields in the order-detail types, so the
     * getter here is getQrCodeUrl.
     */
    private String qrCodeUrl;
    private String sellerName;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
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

    /**
     * Status block keyed by rstcode, not result; both fields are text that is never checked here.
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
