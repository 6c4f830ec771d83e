/*
 * Holds a list of package entries; each entry carries a display flag, grade, id, name and two
 * prices, plus its own list of instalment rows. Callers walk data, then each entry's nperList.
 * Every class here is a plain mutable holder: getters return the field as stored and setters
 * replace it with no checks or copies. Unset text and lists therefore read as null.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to DEBITCARD_COMBOO. Only the fields the present code reads are declared.
 */
public class DebitCombooBean {

    /**
     * Null until setData is called, and an empty list is a separate case from null, so callers
     * must handle both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One package entry. Its prices and grade stay text, so they come back exactly as set.
     */
    public static class DataBean {

        /**
         * Text, compared with "1" and "2".
         */
        private String isShowTerminal;
        /**
         * Instalment options for this entry. The getter hands back the held list itself, so
         * changes made through it show up in the entry.
         */
        private List<NperListBean> nperList;
        private String packageGrade;
        private String packageId;
        private String packageName;
        /**
         * Prices are text, so any sum or comparison needs parsing first, and a value that is not a
         * number only fails at that point.
         */
        private String packagePrice;
        private String terminalPrice;

        public String getIsShowTerminal() {
            return isShowTerminal;
        }

        public void setIsShowTerminal(String isShowTerminal) {
            this.isShowTerminal = isShowTerminal;
        }

        public List<NperListBean> getNperList() {
            return nperList;
        }

        public void setNperList(List<NperListBean> nperList) {
            this.nperList = nperList;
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

        /**
         * One instalment row. All four values are text, including nper and the two amounts, and
         * nothing here links monthlyPayment to packageAmount.
         */
        public static class NperListBean {

            private String monthlyPayment;
            private String nper;
            private String packageAmount;
            private String relationId;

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
