/*
 * Holds one order's detail reply as three parts kept side by side: a msg block with result text,
 * the order map with amounts, customer data and action buttons, and a list of time entries. Fields
 * start as null, except buttonType, which starts as 0. Accessors pass objects through unchanged,
 * so a caller must check each part before reading into it. None of the three parts is derived from
 * another.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to ANDHE_ORDER_DETAILS. Only the fields the present code reads are declared.
 */
public class AndHeOrderDetailsBean {

    private MsgBean msg;
    /**
     * The field name starts with a lower-case h, but its accessors are getHBPreAuthOrderMap and
     * setHBPreAuthOrderMap. Under JavaBeans naming those accessors describe a property called
     * HBPreAuthOrderMap, so matching by field name and matching by accessor name see two different
     * names. Renaming the field or the accessors changes only one of them.
     */
    private HBPreAuthOrderMapBean hBPreAuthOrderMap;
    /**
     * Time entries are held in whatever order they were set; this class neither sorts them nor
     * parses dataTime.
     */
    private List<TimeListBean> timeList;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public HBPreAuthOrderMapBean getHBPreAuthOrderMap() {
        return hBPreAuthOrderMap;
    }

    public void setHBPreAuthOrderMap(HBPreAuthOrderMapBean hBPreAuthOrderMap) {
        this.hBPreAuthOrderMap = hBPreAuthOrderMap;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    /**
     * Status block: result and rsttext are plain text and are not checked against each other here.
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

    /**
     * Order map of the detail reply. The customer, office and user names are separate text fields
     * kept as given, and nothing here requires any of them to be present.
     */
    public static class HBPreAuthOrderMapBean {

        /**
         * amount, directAmount and monthlyPayment are all text. They are not checked against one
         * another or against nper here, so any mismatch between them is stored as given.
         */
        private String amount;
        /**
         * Buttons here use the nested ButtonListBean below, whose type is an int, not the
         * String-typed button of AndHeOrderBean and AndHeSearchBean.
         */
        private List<ButtonListBean> buttonList;
        private String customerName;
        /**
         * The phone number is text, so leading zeros and separators are kept exactly as given.
         */
        private String customerPhone;
        private String directAmount;
        private String monthlyPayment;
        private String nper;
        private String officeName;
        private String orderNo;
        private String orderStatusStr;
        private String packageName;
        private String payMethod;
        private String userName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<ButtonListBean> getButtonList() {
            return buttonList;
        }

        public void setButtonList(List<ButtonListBean> buttonList) {
            this.buttonList = buttonList;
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

        public String getDirectAmount() {
            return directAmount;
        }

        public void setDirectAmount(String directAmount) {
            this.directAmount = directAmount;
        }

        public String getMonthlyPayment() {
            return monthlyPayment;
        }

        public void setMonthlyPayment(String monthlyPayment) {
            this.monthlyPayment = monthlyPayment;
        }

        public String getNper() {
            return nper;
        }

        public void setNper(String nper) {
            this.nper = nper;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        public void setOrderStatusStr(String orderStatusStr) {
            this.orderStatusStr = orderStatusStr;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Button of the detail reply. buttonName stays text and nothing here ties it to
         * buttonType, so any name can arrive with any type.
         */
        public static class ButtonListBean {

            private String buttonName;
            /**
             * Primitive, so a missing value reads as 0; the screens compare it with 1, 2, 3, 4, 5
             * and 6.
             */
            private int buttonType;

            public String getButtonName() {
                return buttonName;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public int getButtonType() {
                return buttonType;
            }

            public void setButtonType(int buttonType) {
                this.buttonType = buttonType;
            }
        }
    }

    /**
     * One time entry. dataTime and timeTypeStr are both text and are stored as given, with no
     * parsing or ordering.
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
