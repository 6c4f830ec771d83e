/*
 * Models the reply to an order-verification message request as a status message and a data block
 * of order, customer, bank and goods values. All data values are text, including amounts, periods,
 * and identity and card numbers, so none of them is parsed or range-checked here. The two parts
 * are independent: the bean never fills one from the other, and either can be null.
 */
package com.bravezo.bean;

/**
 * Reply to DEBITCARD_ORDERVERIFY_GETMESSAGE. Only the fields the present code reads are declared.
 */
public class DebitCardVerifyBean {

    /**
     * Status with result and rsttext as text.
     */
    private MsgBean msg;
    /**
     * Order values for display; null until setData runs.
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

    /**
     * Amounts such as monthlyPayment and packageAmount, and periods, are text, so arithmetic on
     * them needs the caller to parse them and to handle text that is not numeric.
     */
    public static class DataBean {

        private String bankName;
        /**
         * creditNo and idNumber are kept as text, so leading zeros and letters are preserved
         * exactly.
         */
        private String creditNo;
        private String customerName;
        private String idNumber;
        /**
         * mobile and phoneNo are separate fields; nothing here links one to the other.
         */
        private String mobile;
        private String monthlyPayment;
        private String packageAmount;
        private String packageName;
        private String periods;
        private String phoneNo;
        private String storeName;
        /**
         * userName is independent of customerName; each is set only through its own setter.
         */
        private String userName;
        /**
         * goodsBrand and goodsType follow the same pattern as the other fields: text, null until
         * set, and read through the first two accessors below.
         */
        private String goodsBrand;
        private String goodsType;

        public String getGoodsBrand() {
            return goodsBrand;
        }

        public void setGoodsBrand(String goodsBrand) {
            this.goodsBrand = goodsBrand;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCreditNo() {
            return creditNo;
        }

        public void setCreditNo(String creditNo) {
            this.creditNo = creditNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMonthlyPayment() {
            return monthlyPayment;
        }

        public void setMonthlyPayment(String monthlyPayment) {
            this.monthlyPayment = monthlyPayment;
        }

        public String getPackageAmount() {
            return packageAmount;
        }

        public void setPackageAmount(String packageAmount) {
            this.packageAmount = packageAmount;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
