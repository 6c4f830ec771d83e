/*
 * Holds the reply for one order's details: a MsgBean with a result string and a DataBean. The
 * DataBean has amount, button, customer, package, payment, status and store fields plus a list of
 * TimeListBean entries, each pairing a time string with a label. Each accessor stores or returns
 * its field unchanged, so lists are shared by reference and unset fields stay null. msg and data
 * are set independently, so one may be present while the other is null.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply delivered through SCOrderDetailsSubscribe. Only the fields the present code reads are
 * declared.
 */
public class SCOrderDetailsBean {

    /**
     * Before calling getMsg().getResult(), readers must make sure msg is non-null, or the call
     * throws NullPointerException.
     */
    private MsgBean msg;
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
     * Has only result, with no message text, unlike the MsgBean of RegistAccountBean or WebBean.
     */
    public static class MsgBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    public static class DataBean {

        private String amount;
        private String buttonStr;
        /**
         * Text, compared with "1", "2" and "3".
         */
        private String buttonType;
        private String customerName;
        private String customerPhone;
        private String fqNum;
        private String orderNo;
        private String packageName;
        /**
         * The accessors keep this spelling: getPayMethord and setPayMethord.
         */
        private String payMethord;
        private String payMonthly;
        private String remark;
        private String saleName;
        /**
         * Text, compared with "1", "2", "3", "4", "41" and "6".
         */
        private String status;
        /**
         * Readable counterpart of status, filled separately; this class does not derive one from
         * the other.
         */
        private String statusStr;
        private String storeName;
        /**
         * Entries keep the order in which they were added, and nothing here sorts them by
         * dataTime. Because dataTime is a string, a text sort would match time order only if every
         * value shares one fixed-width format.
         */
        private List<TimeListBean> timeList;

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

        public String getFqNum() {
            return fqNum;
        }

        public void setFqNum(String fqNum) {
            this.fqNum = fqNum;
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

        public String getPayMethord() {
            return payMethord;
        }

        public void setPayMethord(String payMethord) {
            this.payMethord = payMethord;
        }

        public String getPayMonthly() {
            return payMonthly;
        }

        public void setPayMonthly(String payMonthly) {
            this.payMonthly = payMonthly;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSaleName() {
            return saleName;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        /**
         * A null status fails every check written as "4".equals(status), and exact equality never
         * lets "41" match "4".
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<TimeListBean> timeList) {
            this.timeList = timeList;
        }

        /**
         * One timeline entry; both fields are strings with no parsing, so dataTime is shown or
         * compared only as text unless a caller parses it.
         */
        public static class TimeListBean {

            private String dataTime;
            private String timeTypeStr;

            public String getDataTime() {
                return dataTime;
            }

            public void setDataTime(String dataTime) {
                this.dataTime = dataTime;
            }

            public String getTimeTypeStr() {
                return timeTypeStr;
            }

            public void setTimeTypeStr(String timeTypeStr) {
                this.timeTypeStr = timeTypeStr;
            }
        }
    }
}
