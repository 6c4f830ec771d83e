/*
 * Carries a list of schools, each with a text name and a primitive int id.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to DEBITCARD_GET_COLLEGE. Only the fields the present code reads are declared.
 */
public class DebitCardCollogeBean {

    /**
     * Stored and returned as the same list object; null when absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Name text paired with the numeric id below.
         */
        private String name;
        /**
         * An int because the screens hand it on through an Intent and read it back with
         * getIntExtra; a missing value reads as 0.
         */
        private int schoolId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }
    }
}
