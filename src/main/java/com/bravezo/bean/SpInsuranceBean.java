/*
 * Declares an outer class with no fields of its own; its one member is PackagesBean. Each
 * PackagesBean describes one insurance package by name, price, scope, a link, an id and a
 * default-selection flag, all held as strings.
 */
package com.bravezo.bean;

import java.io.Serializable;

/**
 * Only the nested PackagesBean is used. A list of them travels through an Intent as a Serializable
 * extra, which is why that class implements Serializable.
 */
public class SpInsuranceBean {

    /**
     * As a static nested class it holds no reference to a SpInsuranceBean instance, so serializing
     * it does not require the outer class to be Serializable. Every field is a String, itself
     * Serializable, so the whole object writes out. No serialVersionUID is declared, so Java
     * computes one from the class shape, and adding or removing fields changes it.
     */
    public static class PackagesBean implements Serializable {

        private String applyScope;
        /**
         * Text, compared with "NO" and "YES".
         */
        private String defaultSelect;
        private String insuranceName;
        /**
         * The price is text, so totals across selected packages need parsing by the caller.
         */
        private String insurancePrice;
        private String jumpUrl;
        private String packageId;

        public String getApplyScope() {
            return applyScope;
        }

        public void setApplyScope(String applyScope) {
            this.applyScope = applyScope;
        }

        public String getDefaultSelect() {
            return defaultSelect;
        }

        public void setDefaultSelect(String defaultSelect) {
            this.defaultSelect = defaultSelect;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getInsurancePrice() {
            return insurancePrice;
        }

        public void setInsurancePrice(String insurancePrice) {
            this.insurancePrice = insurancePrice;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }
    }
}
