/*
 * Holds a result object whose only field is a QR code URL string. Both levels read null until set,
 * so callers check result before reading qrCodeUrl.
 */
package com.bravezo.bean;

/**
 * Reply to GET_UPDATE_QRCODE. Only the fields the present code reads are declared.
 */
public class GetUpdateQRBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Stored as given, with no URL syntax check.
         */
        private String qrCodeUrl;

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }
    }
}
