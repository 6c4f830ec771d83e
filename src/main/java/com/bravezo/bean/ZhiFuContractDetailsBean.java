/*
 * Holds the HB_CONTRACT_SUCCESS reply: msg with rsttext, three text fields and payStatus. These
 * are plain holders with no logic, and each field is null until set.
 */
package com.bravezo.bean;

/**
 * Reply to HB_CONTRACT_SUCCESS. Only the fields the present code reads are declared.
 */
public class ZhiFuContractDetailsBean {

    private MsgBean msg;
    private String buyOfficeName;
    private String customerName;
    /**
     * Kept as text; nothing here checks that it is numeric.
     */
    private String nper;
    /**
     * Text, compared with "2".
     */
    private String payStatus;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getBuyOfficeName() {
        return buyOfficeName;
    }

    public void setBuyOfficeName(String buyOfficeName) {
        this.buyOfficeName = buyOfficeName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getNper() {
        return nper;
    }

    public void setNper(String nper) {
        this.nper = nper;
    }

    /**
     * Use "2".equals(getPayStatus()) as the null-proof test; any other value, null included,
     * simply is not "2".
     */
    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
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
