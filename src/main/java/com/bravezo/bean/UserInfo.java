/*
 * Plain holder for a user's profile: company and store names, two head image strings, login name,
 * mobile number and nickname. Every field is a String whose getter and setter store and return it
 * unchanged, with no validation, trimming or defaults. An absent value stays null, and callers
 * showing it must handle that.
 */
package com.bravezo.bean;

/**
 * Reply to GET_USER_INFO. Only the fields the present code reads are declared.
 */
public class UserInfo {

    private String companyName;
    /**
     * Separate from headImgUrl; the bean does not derive one from the other.
     */
    private String headImgBg;
    private String headImgUrl;
    private String loginName;
    private String mobile;
    private String nickName;
    private String storeName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHeadImgBg() {
        return headImgBg;
    }

    public void setHeadImgBg(String headImgBg) {
        this.headImgBg = headImgBg;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
