/*
 * Mutable holder for a reply carrying a list of package entries, each entry a static nested type
 * with plain text fields and accessors. The list and every field stay null until set, and no value
 * is checked, converted or tied to another field.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to COMBOO_LIST. Only the fields the present code reads are declared.
 */
public class CombooBean {

    /**
     * Null until setPackages is called; the getter returns this same list, so sorting or removing
     * through it changes what every reader sees.
     */
    private List<PackagesBean> packages;

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    /**
     * Static nested type, so a package entry can be built and passed on its own without an outer
     * CombooBean.
     */
    public static class PackagesBean {

        /**
         * Text, compared with "1" and "2".
         */
        private String isShowTerminal;
        private String packageAmount;
        private String packageGrade;
        /**
         * Kept as text, so an id such as "007" keeps its leading zeros and matches only by string
         * equality.
         */
        private String packageId;
        private String packageName;
        /**
         * Stored and returned whatever isShowTerminal holds; nothing in this class clears or hides
         * it for either flag value.
         */
        private String terminalPrice;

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

        public String getTerminalPrice() {
            return terminalPrice;
        }

        public void setTerminalPrice(String terminalPrice) {
            this.terminalPrice = terminalPrice;
        }
    }
}
