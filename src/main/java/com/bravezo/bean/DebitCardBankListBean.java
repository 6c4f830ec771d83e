/*
 * Carries a list of banks, each with an id and a name, both as text.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to DEBITCARD_BANK_LIST. Only the fields the present code reads are declared.
 */
public class DebitCardBankListBean {

    /**
     * Null when the reply has no list; the list object is stored and returned as it is.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The bank id is text, so ids are matched as strings, not as numbers.
     */
    public static class DataBean {

        private String bankId;
        private String bankName;

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
