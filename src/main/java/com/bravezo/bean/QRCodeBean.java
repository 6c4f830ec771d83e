/*
 * Holds the result of a payment QR-code request. It pairs a MsgBean status block with flat fields
 * for the good, seller, prices, QR-code URL, order number and fee description. Members are plain
 * accessors with no checks or computation.
 */
package com.bravezo.bean;

/**
 * 获取支付二维码数据
 */
public class QRCodeBean {

    private MsgBean msg;
    private String goodName;
    private String sellerName;
    /**
     * All money fields are Strings. Nothing here parses them or relates them to each other, for
     * example loanPrice, downPayMent and actualPayment.
     */
    private String goodPrice;
    /**
     * Kept only as text; turning it into an image is left to the caller.
     */
    private String qrCodeUrl;
    private String orderNo;
    private String loanPrice;
    /**
     * The capital M in downPayMent is part of the field and accessor names, so renaming changes
     * the getter and setter signatures.
     */
    private String downPayMent;
    private String actualPayment;
    private String feeDesc;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLoanPrice() {
        return loanPrice;
    }

    public void setLoanPrice(String loanPrice) {
        this.loanPrice = loanPrice;
    }

    public String getDownPayMent() {
        return downPayMent;
    }

    public void setDownPayMent(String downPayMent) {
        this.downPayMent = downPayMent;
    }

    public String getActualPayment() {
        return actualPayment;
    }

    public void setActualPayment(String actualPayment) {
        this.actualPayment = actualPayment;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    /**
     * Same four status fields as the MsgBean in DebitCustomMessageGetCacheBean, but a separate
     * class, so instances of one cannot be passed where the other is expected.
     */
    public static class MsgBean {
        /**
         * rsttext : 成功
         * rsterror :
         * rstcode : 0
         * result : success
         */

        private String rstcode;
        private String rsttext;
        private String rsterror;
        private String result;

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

        public String getRsterror() {
            return rsterror;
        }

        public void setRsterror(String rsterror) {
            this.rsterror = rsterror;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
