/*
 * Holds a list of PackageListBean entries plus a MsgBean of five status strings. Each
 * PackageListBean carries eight strings and its own list of NperListBean options, and each option
 * holds five strings. The data therefore forms three levels: response, package and option. All
 * values are text kept exactly as set, with no parsing or cross-checks, and every list is stored
 * by reference and may be null.
 */
package com.bravezo.bean;

import java.util.List;

public class CUCCCombooBean {

    private MsgBean msg;
    /**
     * Entries stay in whatever order the setter received them. Nothing here sorts them or removes
     * duplicates by packageId.
     */
    private List<PackageListBean> packageList;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageListBean> packageList) {
        this.packageList = packageList;
    }

    /**
     * A distinct nested type; a MsgBean from another bean cannot be passed to setMsg here.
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

    public static class PackageListBean {

        /**
         * A String flag, and the setter accepts any text, so callers decide which values mean the
         * terminal is shown.
         */
        private String isShowTerminal;
        /**
         * Independent of the packageAmount inside each NperListBean entry. The two can differ, and
         * no method reconciles them.
         */
        private String packageAmount;
        private String packageGrade;
        private String packageId;
        private String packageName;
        private String packageOperator;
        /**
         * packagePrice and terminalPrice are separate strings. Any combined price is computed by
         * callers, not here.
         */
        private String packagePrice;
        private String terminalPrice;
        /**
         * The options for this package. An NperListBean holds no packageId, so it belongs to a
         * package only by being in that package's list.
         */
        private List<NperListBean> nperList;

        public String getIsShowTerminal() {
            return isShowTerminal;
        }

        public void setIsShowTerminal(String isShowTerminal) {
            this.isShowTerminal = isShowTerminal;
        }

        public String getPackageAmount() {
            return packageAmount;
        }

        public void setPackageAmount(String packageAmount) {
            this.packageAmount = packageAmount;
        }

        public String getPackageGrade() {
            return packageGrade;
        }

        public void setPackageGrade(String packageGrade) {
            this.packageGrade = packageGrade;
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

        public String getPackageOperator() {
            return packageOperator;
        }

        public void setPackageOperator(String packageOperator) {
            this.packageOperator = packageOperator;
        }


        public String getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getTerminalPrice() {
            return terminalPrice;
        }

        public void setTerminalPrice(String terminalPrice) {
            this.terminalPrice = terminalPrice;
        }

        public List<NperListBean> getNperList() {
            return nperList;
        }

        public void setNperList(List<NperListBean> nperList) {
            this.nperList = nperList;
        }

        /**
         * Static and nested inside PackageListBean, so it is referred to as
         * CUCCCombooBean.PackageListBean.NperListBean and can be built without a package instance.
         */
        public static class NperListBean {

            private String monthlyPay;
            /**
             * monthlyPay and monthlyPayment are two distinct fields with their own accessors;
             * setting one does not fill the other.
             */
            private String monthlyPayment;
            private String nper;
            private String packageAmount;
            /**
             * The only identifier an option carries. Nothing checks that it is unique among the
             * entries of one nperList.
             */
            private String relationId;

            public String getMonthlyPay() {
                return monthlyPay;
            }

            public void setMonthlyPay(String monthlyPay) {
                this.monthlyPay = monthlyPay;
            }

            public String getMonthlyPayment() {
                return monthlyPayment;
            }

            public void setMonthlyPayment(String monthlyPayment) {
                this.monthlyPayment = monthlyPayment;
            }

            public String getNper() {
                return nper;
            }

            public void setNper(String nper) {
                this.nper = nper;
            }

            public String getPackageAmount() {
                return packageAmount;
            }

            public void setPackageAmount(String packageAmount) {
                this.packageAmount = packageAmount;
            }

            public String getRelationId() {
                return relationId;
            }

            public void setRelationId(String relationId) {
                this.relationId = relationId;
            }
        }
    }
}
