/*
 * Holds a list of DataBean entries, each describing one package by id, name and two amount
 * strings. getData returns the instance last passed to setData, null until then. No ordering or
 * de-duplication by packageId happens here.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply delivered through SiChuanCombooListSubscribe. Only the fields the present code reads are
 * declared.
 */
public class SCCombooListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Amounts are strings, so comparing them as text puts "900" after "1000" because '9' sorts
         * above '1'; a numeric comparison needs parsing first.
         */
        private String maxInstallmentAmount;
        private String packageId;
        private String packageName;
        private String totalFeeAmount;

        public String getMaxInstallmentAmount() {
            return maxInstallmentAmount;
        }

        public void setMaxInstallmentAmount(String maxInstallmentAmount) {
            this.maxInstallmentAmount = maxInstallmentAmount;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getTotalFeeAmount() {
            return totalFeeAmount;
        }

        public void setTotalFeeAmount(String totalFeeAmount) {
            this.totalFeeAmount = totalFeeAmount;
        }
    }
}
