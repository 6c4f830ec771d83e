/*
 * Holds the ZYJF_DETAILS reply in two parts: one OrderDetailBean with the order's text fields, and
 * a list of TimeListBean name and time pairs. The types are plain mutable holders with no checks
 * and no logic. Every value, amounts and counts included, is kept as a String, so a reader parses
 * what it needs and must allow null for any field whose setter never ran.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to ZYJF_DETAILS. Only the fields the present code reads are declared.
 */
public class ZYJFDetailsBean {

    /**
     * Stays null until setOrderDetail runs; the getter returns this same object, so changes a
     * caller makes to it show up here.
     */
    private OrderDetailBean orderDetail;
    /**
     * Stored and returned by reference, so changing the returned list changes this bean's list. It
     * is null, not empty, until setTimeList is called, so check it before iterating.
     */
    private List<TimeListBean> timeList;

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    /**
     * Mutable holder with no validation: an empty or null string passes through every setter
     * unchanged.
     */
    public static class OrderDetailBean {

        /**
         * Text, compared with "1".
         */
        private String buttonState;
        private String customerName;
        private String customerPhone;
        /**
         * Kept as text like goodsPrice; no number format is enforced, so parsing before any
         * arithmetic, and handling null, is up to the caller.
         */
        private String downPayments;
        /**
         * Stored as text; nothing here checks that it holds digits.
         */
        private String fqNum;
        private String goodsName;
        private String goodsPrice;
        private String officeName;
        private String orderNo;
        private String orderStatusStr;
        private String packageGrade;
        private String packageMobile;
        private String userName;
        private String userNo;

        /**
         * Test it as "1".equals(getButtonState()), so a null value counts as not equal instead of
         * throwing.
         */
        public String getButtonState() {
            return buttonState;
        }

        public void setButtonState(String buttonState) {
            this.buttonState = buttonState;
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

        public String getDownPayments() {
            return downPayments;
        }

        public void setDownPayments(String downPayments) {
            this.downPayments = downPayments;
        }

        public String getFqNum() {
            return fqNum;
        }

        public void setFqNum(String fqNum) {
            this.fqNum = fqNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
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

        public String getPackageGrade() {
            return packageGrade;
        }

        public void setPackageGrade(String packageGrade) {
            this.packageGrade = packageGrade;
        }

        public String getPackageMobile() {
            return packageMobile;
        }

        public void setPackageMobile(String packageMobile) {
            this.packageMobile = packageMobile;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }
    }

    /**
     * One name and time pair. The time is neither parsed nor sorted here, so entries keep the
     * order of the list passed to setTimeList.
     */
    public static class TimeListBean {

        private String name;
        private String time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
