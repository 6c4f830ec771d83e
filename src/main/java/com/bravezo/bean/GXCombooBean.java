/*
 * Holds a msg block with a result string and a list of packages, each reduced to an id and a name.
 * It is a plain mutable holder: unset fields read null and getters return stored references.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply delivered through GXGetCombooSubscribe. Only the fields the present code reads are
 * declared.
 */
public class GXCombooBean {

    private MsgBean msg;
    /**
     * Null until set. Each entry pairs packageId with packageName, both as text.
     */
    private List<DataBean> data;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Status block. result is text that is never checked here.
     */
    public static class MsgBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    public static class DataBean {

        private String packageId;
        private String packageName;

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
    }
}
