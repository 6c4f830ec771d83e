/*
 * Holds a DataBean of twenty-two string fields and a MsgBean of five status strings, filled
 * through setters and read through getters. DataBean carries amounts, counts such as overdueDays,
 * and display text, all as strings. No method parses, totals or checks them, so repayTotalAmount
 * is never derived here from repayAmount, interest or fee. One accessor pair is asymmetric:
 * setSettleDate writes settleDate, but getDateStr reads it back.
 */
package com.bravezo.bean;

public class AndHeTQHKDBean {

    /**
     * Null until setData is called, so a chain such as getData().getFee() needs a null check on
     * the DataBean first.
     */
    private DataBean data;
    private MsgBean msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Its own nested type, not interchangeable with the same-shaped MsgBean of the other beans.
     */
    public static class MsgBean {

        private String result;
        private String rstcode;
        private String rsterror;
        private String rsttext;
        private String token;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRstcode() {
            return rstcode;
        }

        public void setRstcode(String rstcode) {
            this.rstcode = rstcode;
        }

        public String getRsterror() {
            return rsterror;
        }

        public void setRsterror(String rsterror) {
            this.rsterror = rsterror;
        }

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * The setters accept any string, including empty or null. The getters are declared in a
     * different order from the fields, which has no effect on behavior.
     */
    public static class DataBean {

        private String balance;
        private String repayFormulAlculate;
        private String fee;
        /**
         * buttonStr and buttonState are independent. A caller that displays one while acting on
         * the other has to keep the two in step itself.
         */
        private String buttonStr;
        private String orderAmount;
        private String interest;
        private String orderNper;
        /**
         * orderState and orderStatusStr are separate strings, and nothing here maps one to the
         * other.
         */
        private String orderState;
        /**
         * repayAmount, repayTotalAmount and returnedAmount are stored exactly as given, and no
         * rule here ties them together. For example, a total that does not equal the sum of its
         * parts is still accepted.
         */
        private String repayAmount;
        private String repayTotalAmount;
        private String returnedAmount;
        private String returnedNper;
        /**
         * Only setSettleDate writes this field and only getDateStr reads it. There is no
         * getSettleDate, so code that looks for a getter named after the field will not find one.
         */
        private String settleDate;
        private String promptStr;
        private String totalFee;
        private String title;
        private String orderStatusStr;
        /**
         * overdueDays and continueOverdueCount are text, so a check such as "greater than zero"
         * needs parsing first; "0", "" and null all pass the setters alike.
         */
        private String overdueDays;
        private String defaultInterest;
        private String continueOverdueCount;
        private String buttonState;
        /**
         * discountInterest sits beside interest and defaultInterest with no link between them. Any
         * net interest figure is computed outside this class.
         */
        private String discountInterest;

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getButtonState() {
            return buttonState;
        }

        public void setButtonState(String buttonState) {
            this.buttonState = buttonState;
        }

        public String getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(String repayAmount) {
            this.repayAmount = repayAmount;
        }

        public String getReturnedNper() {
            return returnedNper;
        }

        public void setReturnedNper(String returnedNper) {
            this.returnedNper = returnedNper;
        }

        public String getButtonStr() {
            return buttonStr;
        }

        public void setButtonStr(String buttonStr) {
            this.buttonStr = buttonStr;
        }

        public String getContinueOverdueCount() {
            return continueOverdueCount;
        }

        public void setContinueOverdueCount(String continueOverdueCount) {
            this.continueOverdueCount = continueOverdueCount;
        }

        public String getDefaultInterest() {
            return defaultInterest;
        }

        public void setDefaultInterest(String defaultInterest) {
            this.defaultInterest = defaultInterest;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }


        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getDiscountInterest() {
            return discountInterest;
        }

        public void setDiscountInterest(String discountInterest) {
            this.discountInterest = discountInterest;
        }

        public String getOverdueDays() {
            return overdueDays;
        }

        public void setOverdueDays(String overdueDays) {
            this.overdueDays = overdueDays;
        }

        public String getOrderNper() {
            return orderNper;
        }

        public void setOrderNper(String orderNper) {
            this.orderNper = orderNper;
        }

        public String getReturnedAmount() {
            return returnedAmount;
        }

        public void setReturnedAmount(String returnedAmount) {
            this.returnedAmount = returnedAmount;
        }

        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        public void setOrderStatusStr(String orderStatusStr) {
            this.orderStatusStr = orderStatusStr;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }


        public String getRepayTotalAmount() {
            return repayTotalAmount;
        }

        public void setRepayTotalAmount(String repayTotalAmount) {
            this.repayTotalAmount = repayTotalAmount;
        }

        public String getPromptStr() {
            return promptStr;
        }

        public void setPromptStr(String promptStr) {
            this.promptStr = promptStr;
        }


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getRepayFormulAlculate() {
            return repayFormulAlculate;
        }

        public void setRepayFormulAlculate(String repayFormulAlculate) {
            this.repayFormulAlculate = repayFormulAlculate;
        }

        /**
         * Returns settleDate. When renaming either accessor, keep this method and setSettleDate in
         * view together, because their names do not match.
         */
        public String getDateStr() {
            return settleDate;
        }

        public void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
        }
    }
}
