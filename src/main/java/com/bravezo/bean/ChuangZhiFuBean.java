/*
 * Holds eight response strings and a nested MsgBean of five status strings, each set and read
 * through its own accessor pair. No method parses the amount or combines fields, and getters
 * return exactly what the setters stored, which is null by default.
 */
package com.bravezo.bean;

public class ChuangZhiFuBean {

    /**
     * paymentAuthorizationAgreement and alipayPreProtocol are independent strings, and this class
     * does not check that either one is present.
     */
    private String paymentAuthorizationAgreement;
    /**
     * Held as text, so arithmetic or comparison needs parsing by the caller. An empty or
     * non-numeric value is accepted here without complaint.
     */
    private String amount;
    private String alipayPreProtocol;
    private String nperStr;
    private String sellName;
    private String customerName;
    private String hintContent;
    private MsgBean msg;
    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNperStr() {
        return nperStr;
    }

    public void setNperStr(String nperStr) {
        this.nperStr = nperStr;
    }

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getAlipayPreProtocol() {
        return alipayPreProtocol;
    }

    public void setAlipayPreProtocol(String alipayPreProtocol) {
        this.alipayPreProtocol = alipayPreProtocol;
    }

    public String getPaymentAuthorizationAgreement() {
        return paymentAuthorizationAgreement;
    }

    public void setPaymentAuthorizationAgreement(String paymentAuthorizationAgreement) {
        this.paymentAuthorizationAgreement = paymentAuthorizationAgreement;
    }

    /**
     * A separate nested type with the same five fields as the other beans' MsgBean. Callers must
     * use ChuangZhiFuBean.MsgBean specifically when calling setMsg.
     */
    public static class MsgBean {

        private String result;
        private String rstcode;
        private String rsterror;
        private String rsttext;
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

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
