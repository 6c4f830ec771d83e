/*
 * Holds the MY_STORE reply: one nested result with the store's audit status as a number and as
 * text, plus the store name.
 */
package com.bravezo.base;

/**
 * Reply to MY_STORE. Only the fields the present code reads are declared.
 */
public class MyStoreBean {

    /**
     * Stays null when the reply has no result, so reading the status needs a check first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Primitive, so a missing value reads as 0; the screens compare it with 1.
         */
        private int auditeStatus;
        /**
         * The text form of auditeStatus, kept as sent.
         */
        private String auditeStatusStr;
        private String storeName;

        public int getAuditeStatus() {
            return auditeStatus;
        }

        public void setAuditeStatus(int auditeStatus) {
            this.auditeStatus = auditeStatus;
        }

        public String getAuditeStatusStr() {
            return auditeStatusStr;
        }

        public void setAuditeStatusStr(String auditeStatusStr) {
            this.auditeStatusStr = auditeStatusStr;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
