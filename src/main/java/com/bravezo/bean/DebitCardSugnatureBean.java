/*
 * Models the reply to a signature request as a single data block. The block carries customer and
 * device text, a monthly payment as text, a prompt, a QR image address, QR text and a list of
 * strings. All of them are read through plain getters, with no checks or conversion.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to DEBITCARD_GET_SIGNATURE. Only the fields the present code reads are declared.
 */
public class DebitCardSugnatureBean {

    /**
     * Null until setData runs; every reader must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String brandName;
        private String customerName;
        /**
         * Kept as text, so leading zeros and the full length of the number survive unchanged.
         */
        private String imeiNumber;
        private String monthlyPayment;
        private String promptInfo;
        /**
         * Image address held as text; nothing here validates it.
         */
        private String showQrCodeImageUrl;
        private String showQrCodeInfo;
        /**
         * A list of plain strings; it stays null when the reply has none.
         */
        private List<String> showQrCodeList;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getImeiNumber() {
            return imeiNumber;
        }

        public void setImeiNumber(String imeiNumber) {
            this.imeiNumber = imeiNumber;
        }

        public String getMonthlyPayment() {
            return monthlyPayment;
        }

        public void setMonthlyPayment(String monthlyPayment) {
            this.monthlyPayment = monthlyPayment;
        }

        public String getPromptInfo() {
            return promptInfo;
        }

        public void setPromptInfo(String promptInfo) {
            this.promptInfo = promptInfo;
        }

        public String getShowQrCodeImageUrl() {
            return showQrCodeImageUrl;
        }

        public void setShowQrCodeImageUrl(String showQrCodeImageUrl) {
            this.showQrCodeImageUrl = showQrCodeImageUrl;
        }

        public String getShowQrCodeInfo() {
            return showQrCodeInfo;
        }

        public void setShowQrCodeInfo(String showQrCodeInfo) {
            this.showQrCodeInfo = showQrCodeInfo;
        }

        /**
         * Returns the stored list itself; its elements are strings, not nested objects.
         */
        public List<String> getShowQrCodeList() {
            return showQrCodeList;
        }

        public void setShowQrCodeList(List<String> showQrCodeList) {
            this.showQrCodeList = showQrCodeList;
        }

        /**
         * No field of this entry is read by the present code, so none is declared.
         */
        public static class ContractListBean {
        }
    }
}
