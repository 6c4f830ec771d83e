/*
 * Holds the detail of one credit order: a msg with rstcode and rsttext, an orderDetail with goods,
 * payment, people, status and reason texts plus a relationList of insurance entries, and a
 * timeList of name and time pairs. Accessors store and return values unchanged, with no parsing,
 * so amounts such as goodsPrice, downpayment and actualPayment stay text. Both lists are kept by
 * reference, and every field, list or nested object not set stays null.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to CREDIT_ORDER_DETAILS. Only the fields the present code reads are declared.
 */
public class OrderDetailsBean {

    private MsgBean msg;
    /**
     * Null until set; reading any order field through getOrderDetail() on a fresh instance throws
     * a NullPointerException.
     */
    private OrderDetailBean orderDetail;
    /**
     * Entries keep the order of the list that was set; nothing here sorts them by time.
     */
    private List<TimeListBean> timeList;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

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

    public static class MsgBean {

        /**
         * Names its code field rstcode, as InsurancePackageBean.MsgBean does, and unlike the
         * result field of LoginBean.MsgBean.
         */
        private String rstcode;
        private String rsttext;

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
    }

    public static class OrderDetailBean {

        /**
         * Nothing here computes it from goodsPrice, downpayment or amount; each is stored on its
         * own, so they agree only if whatever sets them makes them agree.
         */
        private String actualPayment;
        private String amount;
        /**
         * Text, compared with "1", "2" and "3".
         */
        private String buttonState;
        private String buyerName;
        /**
         * Text like the other money fields; a caller doing arithmetic parses it and must handle
         * null first.
         */
        private String downpayment;
        private String goodsName;
        private String goodsPrice;
        /**
         * Text, compared with "1", "2", "3" and "4".
         */
        private String goodsType;
        /**
         * Text; the screens compare it with the empty string.
         */
        private String memo;
        /**
         * Kept as text; nothing here checks that it is a whole number.
         */
        private String nper;
        private String officeName;
        /**
         * Ready-made text stored apart from buttonState and the other codes; nothing keeps it in
         * step with them.
         */
        private String payStatusStr;
        /**
         * Any text is accepted; no set of allowed values is enforced here.
         */
        private String payType;
        /**
         * Text; the screens compare it with the empty string.
         */
        private String refundReason;
        /**
         * Text; the screens compare it with the empty string.
         */
        private String rejectReason;
        /**
         * Held in full, with no masking or format check.
         */
        private String relatePhone;
        /**
         * Kept by reference; it can be null when not set as well as empty, so both need handling
         * before iterating.
         */
        private List<RelationListBean> relationList;
        private String salesPerson;
        /**
         * Same name as the tradeNo on LoanOrderBean.OrdersBean but a separate field; nothing here
         * links the two.
         */
        private String tradeNo;

        public String getActualPayment() {
            return actualPayment;
        }

        public void setActualPayment(String actualPayment) {
            this.actualPayment = actualPayment;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getButtonState() {
            return buttonState;
        }

        public void setButtonState(String buttonState) {
            this.buttonState = buttonState;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getDownpayment() {
            return downpayment;
        }

        public void setDownpayment(String downpayment) {
            this.downpayment = downpayment;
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

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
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

        public String getPayStatusStr() {
            return payStatusStr;
        }

        public void setPayStatusStr(String payStatusStr) {
            this.payStatusStr = payStatusStr;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getRelatePhone() {
            return relatePhone;
        }

        public void setRelatePhone(String relatePhone) {
            this.relatePhone = relatePhone;
        }

        public List<RelationListBean> getRelationList() {
            return relationList;
        }

        public void setRelationList(List<RelationListBean> relationList) {
            this.relationList = relationList;
        }

        public String getSalesPerson() {
            return salesPerson;
        }

        public void setSalesPerson(String salesPerson) {
            this.salesPerson = salesPerson;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        /**
         * Nested inside OrderDetailBean, so its full name is
         * OrderDetailsBean.OrderDetailBean.RelationListBean; being static, it needs no enclosing
         * instance.
         */
        public static class RelationListBean {

            private String insuranceName;
            /**
             * Text, compared with "未购买".
             */
            private String insurancePrice;

            public String getInsuranceName() {
                return insuranceName;
            }

            public void setInsuranceName(String insuranceName) {
                this.insuranceName = insuranceName;
            }

            public String getInsurancePrice() {
                return insurancePrice;
            }

            public void setInsurancePrice(String insurancePrice) {
                this.insurancePrice = insurancePrice;
            }
        }
    }

    /**
     * Static nested class holding one name and time pair, buildable without an OrderDetailsBean.
     */
    public static class TimeListBean {

        private String name;
        /**
         * Kept as text and not parsed; sorted as text, "9:00" comes after "10:00" because '9' is
         * greater than '1', so ordering by time needs parsing first.
         */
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
