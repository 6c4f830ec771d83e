/*
 * Holds a search reply: a msg block with a result text and a list of matching order entries, each
 * with its own buttons. The entry type repeats the fields of AndHeOrderBean's entry but is
 * declared again here, so the two lists hold unrelated types. Values are stored and returned as
 * the same objects, with no copy, check or default.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to ANDHE_SEARCH_ORDER. Only the fields the present code reads are declared.
 */
public class AndHeSearchBean {

    /**
     * Only result is declared in this msg block. Unlike the detail reply there is no rsttext here,
     * so no message text can be read from it.
     */
    private MsgBean msg;
    /**
     * The list instance given to the setter is the one the getter returns. Null stays null rather
     * than becoming an empty list.
     */
    private List<HbPreAuthOrdersBean> hbPreAuthOrders;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public List<HbPreAuthOrdersBean> getHbPreAuthOrders() {
        return hbPreAuthOrders;
    }

    public void setHbPreAuthOrders(List<HbPreAuthOrdersBean> hbPreAuthOrders) {
        this.hbPreAuthOrders = hbPreAuthOrders;
    }

    public static class MsgBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Separate from AndHeOrderBean.HbPreAuthOrdersBean despite having identical fields. A change
     * to one, such as a new field, has to be repeated in the other for the two entry types to
     * carry the same data.
     */
    public static class HbPreAuthOrdersBean {

        /**
         * Amount and the other numeric-looking values here are text, so sorting or summing them
         * needs the caller to parse them first.
         */
        private String amount;
        private List<ButtonListBean> buttonList;
        private String createTime;
        private String customerName;
        private String nper;
        private String orderStatusStr;
        private String outOrderNo;
        private String packageName;
        private String sellerName;
        /**
         * Text, compared with "1", "2", "3" and "4".
         */
        private String tradingState;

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

        public String getNper() {
            return nper;
        }

        public void setNper(String nper) {
            this.nper = nper;
        }

        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        public void setOrderStatusStr(String orderStatusStr) {
            this.orderStatusStr = orderStatusStr;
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

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getTradingState() {
            return tradingState;
        }

        public void setTradingState(String tradingState) {
            this.tradingState = tradingState;
        }

        /**
         * Button with a text buttonType, like the one in AndHeOrderBean and unlike the int one in
         * AndHeOrderDetailsBean.
         */
        public static class ButtonListBean {

            private String buttonName;
            private String buttonType;

            public String getButtonName() {
                return buttonName;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public String getButtonType() {
                return buttonType;
            }

            public void setButtonType(String buttonType) {
                this.buttonType = buttonType;
            }
        }
    }
}
