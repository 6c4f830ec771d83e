/*
 * Holds an office search reply: a msg carrying only rsttext and a list of OfficesBean key and
 * value text pairs. Accessors pass values through unchanged; the list is kept by reference and is
 * null until set.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to SEARCH_OFFICE. Only the fields the present code reads are declared.
 */
public class OfficeBean {

    private MsgBean msg;
    private List<OfficesBean> offices;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public List<OfficesBean> getOffices() {
        return offices;
    }

    public void setOffices(List<OfficesBean> offices) {
        this.offices = offices;
    }

    public static class MsgBean {

        private String rsttext;

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }
    }

    public static class OfficesBean {

        /**
         * Nothing here makes keys unique; duplicate keys stay as separate entries in list order.
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
