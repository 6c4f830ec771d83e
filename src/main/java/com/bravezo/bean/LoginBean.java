/*
 * Holds a login reply: a msg with result and rsttext, plus bindCompanySign, mobileFlag, nickName,
 * processStep, token and uuid, all as text. Accessors store and return values unchanged, and any
 * field not set stays null, so flag comparisons that put the literal first, as in
 * "1".equals(mobileFlag), avoid a NullPointerException.
 */
package com.bravezo.bean;

/**
 * Reply to LOGIN. Only the fields the present code reads are declared.
 */
public class LoginBean {

    /**
     * Null until setMsg runs, so getMsg() must be checked before reading result or rsttext.
     */
    private MsgBean msg;
    /**
     * Text, compared with "1".
     */
    private String bindCompanySign;
    /**
     * Text, compared with "1" and "2".
     */
    private String mobileFlag;
    private String nickName;
    /**
     * Text, compared with "1", "2", "3", "4", "5", "6" and "7".
     */
    private String processStep;
    /**
     * Kept exactly as set; nothing here checks its form or length.
     */
    private String token;
    /**
     * Plain text; no parsing into java.util.UUID happens here, so any value is accepted.
     */
    private String uuid;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getBindCompanySign() {
        return bindCompanySign;
    }

    public void setBindCompanySign(String bindCompanySign) {
        this.bindCompanySign = bindCompanySign;
    }

    public String getMobileFlag() {
        return mobileFlag;
    }

    public void setMobileFlag(String mobileFlag) {
        this.mobileFlag = mobileFlag;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProcessStep() {
        return processStep;
    }

    public void setProcessStep(String processStep) {
        this.processStep = processStep;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static class MsgBean {

        private String result;
        private String rsttext;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }
    }
}
