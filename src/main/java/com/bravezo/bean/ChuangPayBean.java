/*
 * Mutable holder for a reply split into a status part and a data part, each a static nested type
 * filled and read through plain accessors. The status part carries result and rsttext, and the
 * data part carries order and customer details. All of these are unchecked Strings, and either
 * part is null until its setter runs. The shape matches ChuangQrcodeBean, except that the data
 * part has amount here where that class has totalAmount.
 */
package com.bravezo.bean;

/**
 * Reply to CHUANG_ORDER_PAY. Only the fields the present code reads are declared.
 */
public class ChuangPayBean {

    /**
     * Null until setMsg is called, so a reader checks it before calling getResult or getRsttext.
     */
    private MsgBean msg;
    /**
     * Set separately from msg; nothing here ties the two together, so data may be present or null
     * whatever result holds.
     */
    private DataBean data;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A distinct type from the MsgBean classes nested in the other reply classes, even where the
     * fields match, so one can only stand in for another by copying field by field.
     */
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

    public static class DataBean {

        /**
         * Named amount here, while ChuangQrcodeBean.DataBean has no amount field and holds
         * totalAmount instead; code that handles both replies reads each through its own getter.
         */
        private String amount;
        private String codeUrl;
        private String customerName;
        /**
         * Phone number kept as text, so leading zeros and any separators are kept exactly as set.
         */
        private String customerPhoneNumber;
        private String officeName;
        private String outOrderNo;
        private String packageName;
        private String userName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhoneNumber() {
            return customerPhoneNumber;
        }

        public void setCustomerPhoneNumber(String customerPhoneNumber) {
            this.customerPhoneNumber = customerPhoneNumber;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getOutOrderNo() {
            return outOrderNo;
        }

        public void setOutOrderNo(String outOrderNo) {
            this.outOrderNo = outOrderNo;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
