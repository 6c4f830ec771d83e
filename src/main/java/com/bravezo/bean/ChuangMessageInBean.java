/*
 * Holds five response strings and a nested MsgBean of five status strings in mutable fields with
 * plain getters and setters. Nothing is parsed or validated, and each field stays null until its
 * setter is called.
 */
package com.bravezo.bean;

public class ChuangMessageInBean {

    /**
     * A String rather than a boolean, so whoever calls getSmsCodeIsShow decides what each value
     * means.
     */
    private String smsCodeIsShow;
    /**
     * reportImages and agreementImages are each a single String, not a list. If several values are
     * packed into one, splitting them is up to the caller.
     */
    private String reportImages;
    private String agreementImages;
    private String reason;
    private MsgBean msg;
    private String reportTemplate;

    public String getSmsCodeIsShow() {
        return smsCodeIsShow;
    }

    public void setSmsCodeIsShow(String smsCodeIsShow) {
        this.smsCodeIsShow = smsCodeIsShow;
    }

    public String getReportImages() {
        return reportImages;
    }

    public void setReportImages(String reportImages) {
        this.reportImages = reportImages;
    }

    public String getAgreementImages() {
        return agreementImages;
    }

    public void setAgreementImages(String agreementImages) {
        this.agreementImages = agreementImages;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getReportTemplate() {
        return reportTemplate;
    }

    public void setReportTemplate(String reportTemplate) {
        this.reportTemplate = reportTemplate;
    }

    /**
     * Same five fields as the other MsgBean types, declared in a different order, but a separate
     * type that cannot be assigned to theirs.
     */
    public static class MsgBean {

        private String result;
        private String rstcode;
        private String rsttext;
        private String rsterror;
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
