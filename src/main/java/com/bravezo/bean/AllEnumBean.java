/*
 * Holds the ALL_ENUM_LIST reply in nested classes that follow its nesting. msg carries the status
 * block that the session check reads, and data carries the option lists: a three-level area tree,
 * lists of desc and value pairs, and enumUpdateKey beside them. Every field is a plain reference,
 * so any part the reply leaves out stays null, and each getter hands back the stored list itself,
 * not a copy.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to ALL_ENUM_LIST. Only the fields the present code reads are declared.
 */
public class AllEnumBean {

    /**
     * The same msg block that BaseActivity.checkToken inspects in the raw reply.
     */
    private MsgBean msg;
    private DataBean data;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class MsgBean {

        /**
         * "-1" here marks an expired session, as in checkToken.
         */
        private String result;
        private String rstcode;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRstcode() {
            return rstcode;
        }

        public void setRstcode(String rstcode) {
            this.rstcode = rstcode;
        }
    }

    public static class DataBean {

        /**
         * Three levels deep: each AreaListBean holds city entries and each of those holds dist
         * entries, every level with its own areaId and name.
         */
        private List<AreaListBean> areaList;
        private List<ContactTypeListBean> contactTypeList;
        /**
         * A plain string sent with the lists; this class only stores it.
         */
        private String enumUpdateKey;
        private List<HighestEducationListBean> highestEducationList;
        private List<MarriageStatusListBean> marriageStatusList;
        /**
         * Two levels: each entry has one category and the items under it.
         */
        private List<ProfessionListBean> professionList;

        /**
         * Returns the stored list, so changes made through it change this bean.
         */
        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public List<ContactTypeListBean> getContactTypeList() {
            return contactTypeList;
        }

        public void setContactTypeList(List<ContactTypeListBean> contactTypeList) {
            this.contactTypeList = contactTypeList;
        }

        public String getEnumUpdateKey() {
            return enumUpdateKey;
        }

        public void setEnumUpdateKey(String enumUpdateKey) {
            this.enumUpdateKey = enumUpdateKey;
        }

        public List<HighestEducationListBean> getHighestEducationList() {
            return highestEducationList;
        }

        public void setHighestEducationList(List<HighestEducationListBean> highestEducationList) {
            this.highestEducationList = highestEducationList;
        }

        public List<MarriageStatusListBean> getMarriageStatusList() {
            return marriageStatusList;
        }

        public void setMarriageStatusList(List<MarriageStatusListBean> marriageStatusList) {
            this.marriageStatusList = marriageStatusList;
        }

        public List<ProfessionListBean> getProfessionList() {
            return professionList;
        }

        public void setProfessionList(List<ProfessionListBean> professionList) {
            this.professionList = professionList;
        }

        public static class AreaListBean {

            private String areaId;
            /**
             * Null, not empty, when the reply omits city for an area.
             */
            private List<CityBean> city;
            private String name;

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public List<CityBean> getCity() {
                return city;
            }

            public void setCity(List<CityBean> city) {
                this.city = city;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class CityBean {

                private String areaId;
                /**
                 * The deepest level; DistBean has no further list.
                 */
                private List<DistBean> dist;
                private String name;

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public List<DistBean> getDist() {
                    return dist;
                }

                public void setDist(List<DistBean> dist) {
                    this.dist = dist;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public static class DistBean {

                    private String areaId;
                    private String name;

                    public String getAreaId() {
                        return areaId;
                    }

                    public void setAreaId(String areaId) {
                        this.areaId = areaId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }

        /**
         * A flat list entry: desc and value, both strings.
         */
        public static class ContactTypeListBean {

            private String desc;
            private String value;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same shape as ContactTypeListBean, kept as its own type for its list.
         */
        public static class HighestEducationListBean {

            private String desc;
            private String value;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same shape again, for the marriage status list.
         */
        public static class MarriageStatusListBean {

            private String desc;
            private String value;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Unlike the other lists, each entry groups items under a category.
         */
        public static class ProfessionListBean {

            private CategoryBean category;
            private List<ItemsBean> items;

            public CategoryBean getCategory() {
                return category;
            }

            public void setCategory(CategoryBean category) {
                this.category = category;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * The group's own desc and value.
             */
            public static class CategoryBean {

                private String desc;
                private String value;

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * One choice inside the group, with the same desc and value shape.
             */
            public static class ItemsBean {

                private String desc;
                private String value;

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
