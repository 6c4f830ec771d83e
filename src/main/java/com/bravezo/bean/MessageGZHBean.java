/*
 * Holds a list of DataBean entries, each a name and url text; the list is kept by reference, and
 * it and each field stay null until set.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to DEBITCARD_GZH. Only the fields the present code reads are declared.
 */
public class MessageGZHBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * No check is made that the text is a well-formed URL.
         */
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
