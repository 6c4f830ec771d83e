/*
 * Holds one page of order records together with an int isMore and a text lastReqTime. isMore and
 * each record's status are primitive ints, so they can never be null, while the text fields start
 * as null. A record that carries no status therefore looks the same as one sent with 0. The
 * accessors store and return objects unchanged.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to CASH_LOANS and PHONEPAY_LIST. Only the fields the present code reads are declared.
 */
public class CashLoansBean {

    /**
     * Primitive, so a missing value reads as 0; the screens compare it with 1 and 2.
     */
    private int isMore;
    /**
     * Kept as text; nothing here parses it or compares it with the dates in the records.
     */
    private String lastReqTime;
    /**
     * The list given to the setter is the same instance the getter returns, with no copy. A null
     * list stays null.
     */
    private List<OrdersBean> orders;

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * One record. Its dates and principal are text, so they are neither parsed nor compared as
     * dates or numbers here.
     */
    public static class OrdersBean {

        private String applicationDate;
        /**
         * applicationId and contractNo are separate text fields. Nothing here requires either one
         * to be present or ties one to the other.
         */
        private String applicationId;
        private String contractNo;
        private String customerName;
        private String jxPname;
        private String principal;
        private String saleDate;
        /**
         * Primitive, so a missing value reads as 0; the screens compare it with 1, 2, 3 and 4.
         */
        private int status;

        public String getApplicationDate() {
            return applicationDate;
        }

        public void setApplicationDate(String applicationDate) {
            this.applicationDate = applicationDate;
        }

        public String getApplicationId() {
            return applicationId;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getJxPname() {
            return jxPname;
        }

        public void setJxPname(String jxPname) {
            this.jxPname = jxPname;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getSaleDate() {
            return saleDate;
        }

        public void setSaleDate(String saleDate) {
            this.saleDate = saleDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
