/*
 * Holds an insurance package list: a msg with rstcode and rsttext and a list of PackagesBean
 * entries carrying name, percent, price, priceRange and type as text. Every accessor passes its
 * value through unchanged, so percent and price are neither parsed nor checked here. The list from
 * getPackages is the same reference given to setPackages, and it is null until set.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to INSURANCEPACKAGE_LIST. Only the fields the present code reads are declared.
 */
public class InsurancePackageBean {

    private MsgBean msg;
    private List<PackagesBean> packages;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    public static class MsgBean {

        /**
         * This msg names its code field rstcode, not result as in LoginBean.MsgBean, so code
         * written for the result field of other replies doesn't carry over to this one.
         */
        private String rstcode;
        private String rsttext;

        public String getRstcode() {
            return rstcode;
        }

        public void setRstcode(String rstcode) {
            this.rstcode = rstcode;
        }

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }
    }

    public static class PackagesBean {

        private String insuranceName;
        /**
         * Text as set; nothing here fixes a number format for it, so a caller that parses it must
         * handle whatever form arrives, and null.
         */
        private String percent;
        private String price;
        /**
         * Text, compared with "1" and "2".
         */
        private String priceRange;
        /**
         * Text, compared with "screen".
         */
        private String type;

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceRange() {
            return priceRange;
        }

        public void setPriceRange(String priceRange) {
            this.priceRange = priceRange;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
