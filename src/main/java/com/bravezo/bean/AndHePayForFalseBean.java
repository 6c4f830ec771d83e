/*
 * Holds one response in mutable fields: three strings, a nested MsgBean with five status strings,
 * and a list of HbPreAuthOrdersBean records with thirteen strings each. Nothing is computed here.
 * Every getter returns the field as stored, and every setter overwrites it without any check, so a
 * value stays null until its setter runs. Numbers such as pageSize or the amounts arrive as text
 * that callers must parse themselves. Both nested classes are static, so they can be created and
 * filled without an outer instance and attached afterwards through setMsg and setHbPreAuthOrders.
 */
package com.bravezo.bean;

import java.util.List;

public class AndHePayForFalseBean {

    /**
     * Kept as a String rather than a boolean, so the caller decides which text counts as true;
     * null means setIsMore was never called.
     */
    private String isMore;
    /**
     * This field is separate from the lastReqTime inside each HbPreAuthOrdersBean, and setting one
     * never changes the others.
     */
    private String lastReqTime;
    private MsgBean msg;
    private String pageSize;
    /**
     * The setter keeps the same List reference it was given, so later changes the caller makes to
     * that list show through getHbPreAuthOrders; the list may also be null or empty.
     */
    private List<HbPreAuthOrdersBean> hbPreAuthOrders;

    public String getIsMore() {
        return isMore;
    }

    public void setIsMore(String isMore) {
        this.isMore = isMore;
    }

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public List<HbPreAuthOrdersBean> getHbPreAuthOrders() {
        return hbPreAuthOrders;
    }

    public void setHbPreAuthOrders(List<HbPreAuthOrdersBean> hbPreAuthOrders) {
        this.hbPreAuthOrders = hbPreAuthOrders;
    }

    /**
     * Declared as its own type, so it cannot be assigned to or from the MsgBean nested in the
     * other beans even though the five fields match.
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
     * One element of hbPreAuthOrders. stats, statsStr and tradingState are independent strings,
     * and nothing here keeps them consistent with each other.
     */
    public static class HbPreAuthOrdersBean {

        private String businessId;
        private String createTime;
        private String deductionAmount;
        private String lastReqTime;
        private String nper;
        private String officeName;
        private String orderNo;
        private String packageName;
        private String stats;
        private String statsStr;
        /**
         * totalAmount and deductionAmount are both text, and this class never compares or combines
         * them. A remainder or sum has to be computed by parsing them first.
         */
        private String totalAmount;
        private String tradingState;
        private String userName;

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeductionAmount() {
            return deductionAmount;
        }

        public void setDeductionAmount(String deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public String getLastReqTime() {
            return lastReqTime;
        }

        public void setLastReqTime(String lastReqTime) {
            this.lastReqTime = lastReqTime;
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

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getStats() {
            return stats;
        }

        public void setStats(String stats) {
            this.stats = stats;
        }

        public String getStatsStr() {
            return statsStr;
        }

        public void setStatsStr(String statsStr) {
            this.statsStr = statsStr;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTradingState() {
            return tradingState;
        }

        public void setTradingState(String tradingState) {
            this.tradingState = tradingState;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
