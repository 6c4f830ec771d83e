/*
 * Mutable holder for a reply carrying an int isMore and a list of entries, each entry made of
 * three text fields with plain accessors. Nothing here is checked or converted, and the list stays
 * null until set.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to COMMON_PROBLEM_LIST. Only the fields the present code reads are declared.
 */
public class CommonProbBean {

    /**
     * Primitive, so a missing value reads as 0; the screens compare it with 1 and 2.
     */
    private int isMore;
    /**
     * Null until setOrders runs; the getter returns the stored list itself, not a copy.
     */
    private List<OrdersBean> orders;

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * Each entry carries its own lastReqTime, unlike ChuangOrderBean and ContractOrderListBean,
     * which keep one on the outer reply.
     */
    public static class OrdersBean {

        /**
         * Stored as given with no URL check; an unset value reads as null.
         */
        private String detailUrl;
        private String lastReqTime;
        private String title;

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getLastReqTime() {
            return lastReqTime;
        }

        public void setLastReqTime(String lastReqTime) {
            this.lastReqTime = lastReqTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
