/*
 * Holds the detail of one order under a single data object. Every value is kept as text, including
 * amount, times, codes and labels. It has only a statusStr label and no coded status field. It
 * carries no and orderNo as separate text values. Getters return the field as stored, setters
 * overwrite without checks, and unset fields read null.
 */
package com.bravezo.bean;

/**
 * Reply delivered through GXOrderDetailsSubscribe. Only the fields the present code reads are
 * declared.
 */
public class GXOrderDetailsBean {

    /**
     * Null when unset, and then none of the detail is present.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The amount is text, so callers must parse it before any arithmetic.
         */
        private String amount;
        /**
         * Label and code arrive separately. This class does not link buttonStr to buttonType, and
         * it fixes no set of values for buttonType.
         */
        private String buttonStr;
        private String buttonType;
        private String createTime;
        private String customerName;
        private String customerPhone;
        /**
         * Text, not boolean, with no conversion here.
         */
        private String isSoActivity;
        /**
         * no and orderNo are independent fields, and setting one leaves the other unchanged.
         */
        private String no;
        private String orderNo;
        private String packageName;
        /**
         * saleName and storeName are separate text fields, each of which may be null.
         */
        private String saleName;
        private String statusStr;
        private String storeName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getButtonStr() {
            return buttonStr;
        }

        public void setButtonStr(String buttonStr) {
            this.buttonStr = buttonStr;
        }

        public String getButtonType() {
            return buttonType;
        }

        public void setButtonType(String buttonType) {
            this.buttonType = buttonType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getIsSoActivity() {
            return isSoActivity;
        }

        public void setIsSoActivity(String isSoActivity) {
            this.isSoActivity = isSoActivity;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getSaleName() {
            return saleName;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
