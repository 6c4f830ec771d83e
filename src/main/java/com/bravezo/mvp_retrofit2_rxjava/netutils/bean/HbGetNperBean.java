/*
 * Plain getter/setter holder for a reply made of a msg object with a result string and a data
 * object listing entries of three string fields.
 */
package com.bravezo.mvp_retrofit2_rxjava.netutils.bean;

import java.util.List;

/**
 * Reply delivered through HbSimplificationNperSubscrib. Only the fields the present code reads are
 * declared.
 */
public class HbGetNperBean {

    /**
     * Both stay null until set, so a reply without msg or data leaves the matching getter
     * returning null.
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

    public static class MsgBean {

        /**
         * Kept as a string; nothing in this class interprets its value.
         */
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    public static class DataBean {

        /**
         * Null rather than empty when never set, and the setter stores the given list itself, so
         * later changes to that list show through the getter.
         */
        private List<MerchantFqInfoListBean> merchantFqInfoList;

        public List<MerchantFqInfoListBean> getMerchantFqInfoList() {
            return merchantFqInfoList;
        }

        public void setMerchantFqInfoList(List<MerchantFqInfoListBean> merchantFqInfoList) {
            this.merchantFqInfoList = merchantFqInfoList;
        }

        public static class MerchantFqInfoListBean {

            /**
             * All three stay strings, so any numeric use needs parsing by the caller, which fails
             * on non-numeric text.
             */
            private String fqNum;
            private String percent;
            private String sellerPercent;

            public String getFqNum() {
                return fqNum;
            }

            public void setFqNum(String fqNum) {
                this.fqNum = fqNum;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getSellerPercent() {
                return sellerPercent;
            }

            public void setSellerPercent(String sellerPercent) {
                this.sellerPercent = sellerPercent;
            }
        }
    }
}
