/*
 * Holds two lookup lists, goodsTypeList and nperList, whose entries each pair a dictKey with a
 * dictValue text. Both nested classes have the same two fields but are distinct types, so an entry
 * of one list can't be added to the other. Lists are stored and returned by reference and are null
 * until set.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to SELECT_TYPE_STAGES. Only the fields the present code reads are declared.
 */
public class LoansWriteBean {

    private List<GoodsTypeListBean> goodsTypeList;
    private List<NperListBean> nperList;

    public List<GoodsTypeListBean> getGoodsTypeList() {
        return goodsTypeList;
    }

    public void setGoodsTypeList(List<GoodsTypeListBean> goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    public List<NperListBean> getNperList() {
        return nperList;
    }

    public void setNperList(List<NperListBean> nperList) {
        this.nperList = nperList;
    }

    public static class GoodsTypeListBean {

        /**
         * Nothing here makes keys unique, so a duplicate dictKey leaves both entries in the list.
         */
        private String dictKey;
        private String dictValue;

        public String getDictKey() {
            return dictKey;
        }

        public void setDictKey(String dictKey) {
            this.dictKey = dictKey;
        }

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }
    }

    public static class NperListBean {

        private String dictKey;
        private String dictValue;

        public String getDictKey() {
            return dictKey;
        }

        public void setDictKey(String dictKey) {
            this.dictKey = dictKey;
        }

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }
    }
}
