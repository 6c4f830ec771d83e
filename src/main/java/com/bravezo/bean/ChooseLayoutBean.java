/*
 * Holds a layout reply: a msg block with result and rsttext, then two menu groups. menu1List has
 * an instalment list and an other list; menu2List has account, business, instalment and other
 * lists. The instalment and other lists use different element types in the two groups even where
 * the fields match, so entries cannot move between groups without copying, and menu1List's other
 * entries carry no fields at all. Every flag and code is text and starts as null.
 */
package com.bravezo.bean;

import java.util.List;

/**
 * Reply to CHOOSE_LAYOUT. Only the fields the present code reads are declared.
 */
public class ChooseLayoutBean {

    /**
     * msg sits beside the menus and is not linked to them; the menus are stored whatever result
     * holds.
     */
    private MsgBean msg;
    /**
     * menu1List and menu2List are set independently. Either can be null while the other is filled,
     * so each needs its own check.
     */
    private Menu1ListBean menu1List;
    private Menu2ListBean menu2List;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public Menu1ListBean getMenu1List() {
        return menu1List;
    }

    public void setMenu1List(Menu1ListBean menu1List) {
        this.menu1List = menu1List;
    }

    public Menu2ListBean getMenu2List() {
        return menu2List;
    }

    public void setMenu2List(Menu2ListBean menu2List) {
        this.menu2List = menu2List;
    }

    public static class MsgBean {

        /**
         * result and rsttext are text and are not checked against each other.
         */
        private String result;
        private String rsttext;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }
    }

    public static class Menu1ListBean {

        /**
         * Entries use MenuInstalmentListBean, not menu2List's MenuInstalmentListBeanX. Both
         * declare the same eight fields, so a field added to one must be added to the other for
         * both groups to carry it.
         */
        private List<MenuInstalmentListBean> menuInstalmentList;
        /**
         * Elements of this list have no fields, so the only things a caller can learn from it are
         * how many entries it has and in what order.
         */
        private List<MenuOtherListBean> menuOtherList;

        public List<MenuInstalmentListBean> getMenuInstalmentList() {
            return menuInstalmentList;
        }

        public void setMenuInstalmentList(List<MenuInstalmentListBean> menuInstalmentList) {
            this.menuInstalmentList = menuInstalmentList;
        }

        public List<MenuOtherListBean> getMenuOtherList() {
            return menuOtherList;
        }

        public void setMenuOtherList(List<MenuOtherListBean> menuOtherList) {
            this.menuOtherList = menuOtherList;
        }

        /**
         * An entry carries both href and pageType. Nothing here checks that href is set for any
         * pageType, so a caller choosing by pageType must handle a null href.
         */
        public static class MenuInstalmentListBean {

            /**
             * href and iconUrl are plain text and are not validated as links.
             */
            private String href;
            private String iconUrl;
            /**
             * Text, compared with "1" and "2".
             */
            private String isLogon;
            /**
             * Text, compared with "ajh", "ajh_zulin", "loan" and "luoji".
             */
            private String menuCode;
            /**
             * menuName is free text, separate from menuCode; nothing here ties one to the other.
             */
            private String menuName;
            /**
             * Text, compared with "1", "2" and "3".
             */
            private String pageType;
            /**
             * Text, compared with "own".
             */
            private String powerFlag;
            /**
             * Text, compared with "1".
             */
            private String showFlag;

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            /**
             * The flags come back as stored text and are never turned into booleans, so every test
             * on isLogon, powerFlag or showFlag stays a text comparison.
             */
            public String getIsLogon() {
                return isLogon;
            }

            public void setIsLogon(String isLogon) {
                this.isLogon = isLogon;
            }

            public String getMenuCode() {
                return menuCode;
            }

            public void setMenuCode(String menuCode) {
                this.menuCode = menuCode;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public String getPageType() {
                return pageType;
            }

            public void setPageType(String pageType) {
                this.pageType = pageType;
            }

            public String getPowerFlag() {
                return powerFlag;
            }

            public void setPowerFlag(String powerFlag) {
                this.powerFlag = powerFlag;
            }

            public String getShowFlag() {
                return showFlag;
            }

            public void setShowFlag(String showFlag) {
                this.showFlag = showFlag;
            }
        }

        /**
         * No field of this entry is read by the present code, so none is declared.
         */
        public static class MenuOtherListBean {
        }
    }

    /**
     * Second group, holding four lists. Account, business and other entries share one shape of
     * five fields but are three separate types.
     */
    public static class Menu2ListBean {

        /**
         * Each of the four lists is stored and returned as the same instance, and null and empty
         * are kept apart.
         */
        private List<MenuAccountListBean> menuAccountList;
        private List<MenuBusinessListBean> menuBusinessList;
        private List<MenuInstalmentListBeanX> menuInstalmentList;
        /**
         * Unlike menu1List's other list, the entries here carry an icon, a code, a name and two
         * flags.
         */
        private List<MenuOtherListBeanX> menuOtherList;

        public List<MenuAccountListBean> getMenuAccountList() {
            return menuAccountList;
        }

        public void setMenuAccountList(List<MenuAccountListBean> menuAccountList) {
            this.menuAccountList = menuAccountList;
        }

        public List<MenuBusinessListBean> getMenuBusinessList() {
            return menuBusinessList;
        }

        public void setMenuBusinessList(List<MenuBusinessListBean> menuBusinessList) {
            this.menuBusinessList = menuBusinessList;
        }

        public List<MenuInstalmentListBeanX> getMenuInstalmentList() {
            return menuInstalmentList;
        }

        public void setMenuInstalmentList(List<MenuInstalmentListBeanX> menuInstalmentList) {
            this.menuInstalmentList = menuInstalmentList;
        }

        public List<MenuOtherListBeanX> getMenuOtherList() {
            return menuOtherList;
        }

        public void setMenuOtherList(List<MenuOtherListBeanX> menuOtherList) {
            this.menuOtherList = menuOtherList;
        }

        /**
         * Account entries have no href, isLogon or pageType, so only menuCode and menuName
         * identify an entry.
         */
        public static class MenuAccountListBean {

            private String iconUrl;
            /**
             * menuCode is plain text with no fixed set of values enforced by this type.
             */
            private String menuCode;
            private String menuName;
            /**
             * Text, compared with "own".
             */
            private String powerFlag;
            /**
             * Text, compared with "1".
             */
            private String showFlag;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getMenuCode() {
                return menuCode;
            }

            public void setMenuCode(String menuCode) {
                this.menuCode = menuCode;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public String getPowerFlag() {
                return powerFlag;
            }

            public void setPowerFlag(String powerFlag) {
                this.powerFlag = powerFlag;
            }

            public String getShowFlag() {
                return showFlag;
            }

            public void setShowFlag(String showFlag) {
                this.showFlag = showFlag;
            }
        }

        /**
         * Business entries have the same five fields as account entries but are a separate type,
         * so one list cannot hold both.
         */
        public static class MenuBusinessListBean {

            private String iconUrl;
            private String menuCode;
            private String menuName;
            /**
             * Text, compared with "own".
             */
            private String powerFlag;
            /**
             * Text, compared with "1".
             */
            private String showFlag;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getMenuCode() {
                return menuCode;
            }

            public void setMenuCode(String menuCode) {
                this.menuCode = menuCode;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public String getPowerFlag() {
                return powerFlag;
            }

            public void setPowerFlag(String powerFlag) {
                this.powerFlag = powerFlag;
            }

            public String getShowFlag() {
                return showFlag;
            }

            public void setShowFlag(String showFlag) {
                this.showFlag = showFlag;
            }
        }

        /**
         * Has the same eight fields as menu1List's MenuInstalmentListBean but is a separate type,
         * so code that handles both groups needs one branch per type or a copy step.
         */
        public static class MenuInstalmentListBeanX {

            /**
             * href is plain text and may be null whatever pageType holds.
             */
            private String href;
            private String iconUrl;
            /**
             * Text, compared with "1" and "2".
             */
            private String isLogon;
            private String menuCode;
            private String menuName;
            /**
             * Text, compared with "3".
             */
            private String pageType;
            /**
             * Text, compared with "own".
             */
            private String powerFlag;
            /**
             * Text, compared with "1".
             */
            private String showFlag;

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getIsLogon() {
                return isLogon;
            }

            public void setIsLogon(String isLogon) {
                this.isLogon = isLogon;
            }

            public String getMenuCode() {
                return menuCode;
            }

            public void setMenuCode(String menuCode) {
                this.menuCode = menuCode;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public String getPageType() {
                return pageType;
            }

            public void setPageType(String pageType) {
                this.pageType = pageType;
            }

            public String getPowerFlag() {
                return powerFlag;
            }

            public void setPowerFlag(String powerFlag) {
                this.powerFlag = powerFlag;
            }

            public String getShowFlag() {
                return showFlag;
            }

            public void setShowFlag(String showFlag) {
                this.showFlag = showFlag;
            }
        }

        /**
         * Other entry of menu2List. Unlike the empty MenuOtherListBean of menu1List, it has the
         * same five fields as the account and business entries.
         */
        public static class MenuOtherListBeanX {

            private String iconUrl;
            private String menuCode;
            private String menuName;
            /**
             * Text, compared with "own".
             */
            private String powerFlag;
            /**
             * Text, compared with "1".
             */
            private String showFlag;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getMenuCode() {
                return menuCode;
            }

            public void setMenuCode(String menuCode) {
                this.menuCode = menuCode;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public String getPowerFlag() {
                return powerFlag;
            }

            public void setPowerFlag(String powerFlag) {
                this.powerFlag = powerFlag;
            }

            public String getShowFlag() {
                return showFlag;
            }

            public void setShowFlag(String showFlag) {
                this.showFlag = showFlag;
            }
        }
    }
}
