/*
 * Holds a two-part result: a MsgBean with status strings and a DataBean with one set of personal
 * details. Those details cover the home address, marital status, education, employer and its
 * address, two job-type levels, income, two contact people, email and school. Every member is a
 * plain getter or setter with no checks. String fields stay null and int fields stay 0 until set.
 * Both nested classes are static, so each can be created and filled on its own, without an outer
 * instance.
 */
package com.bravezo.bean;

/**
 * 配置生活信息
 */
public class DebitCustomMessageGetCacheBean {

    /**
     * Status part of the result; null until setMsg is called, so callers reading
     * getMsg().getRstcode() must expect a null msg.
     */
    private MsgBean msg;
    /**
     * Payload part; it is set and read independently of msg, so a filled msg does not imply a
     * filled data.
     */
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

    /**
     * The four status values are kept as text. Going by the sample in the comment below, a check
     * for the listed success case compares strings, as in "0".equals(getRstcode()) or
     * "success".equals(getResult()), not numbers.
     */
    public static class MsgBean {
        /**
         * rstcode : 0
         * rsttext : 成功
         * rsterror :
         * result : success
         */

        private String rstcode;
        private String rsttext;
        private String rsterror;
        private String result;

        public String getRstcode() {
            return rstcode;
        }

        public void setRstcode(String rstcode) {
            this.rstcode = rstcode;
        }

        public String getRsttext() {
            return rsttext;
        }

        public void setRsttext(String rsttext) {
            this.rsttext = rsttext;
        }

        public String getRsterror() {
            return rsterror;
        }

        public void setRsterror(String rsterror) {
            this.rsterror = rsterror;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Flat record with no nesting. Regions use Id/Name pairs at province, city and district level,
     * once for the home address and once for the company. Marriage, education, job types and
     * contacts use Name/Desc pairs.
     */
    public static class DataBean {

        /**
         * Primitive int, so an unset order id reads as 0 and cannot be told apart from a real 0.
         */
        private int orderId;
        /**
         * Region ids are held as String, not int, so they are kept and compared as text.
         */
        private String addressProvinceId;
        private String addressProvinceName;
        private String addressCityId;
        private String addressCityName;
        private String addressDistrictId;
        private String addressDistrictName;
        private String addressDetail;
        /**
         * Name and Desc are separate fields; setting one never updates the other, so callers must
         * set both together to keep them consistent.
         */
        private String marriageStatusName;
        private String marriageStatusDesc;
        private String highestEducationName;
        private String highestEducationDesc;
        private String graduateSchool;
        private String companyPhone;
        private String companyName;
        /**
         * The company region fields repeat the home region fields but are fully separate, so
         * filling one address leaves the other untouched.
         */
        private String companyProvinceId;
        private String companyProvinceName;
        private String companyCityId;
        private String companyCityName;
        private String companyDistrictId;
        private String companyDistrictName;
        private String companyDetail;
        /**
         * Two job-type levels, first and second, each stored as its own Name/Desc pair with no
         * link enforced between the levels.
         */
        private String firstJobTypeName;
        private String firstJobTypeDesc;
        private String secondJobTypeName;
        private String secondJobTypeDesc;
        /**
         * Income is a String, so any numeric use needs parsing by the caller, and a non-numeric
         * value is stored without complaint.
         */
        private String income;
        /**
         * Contacts are two fixed slots with four fields each: name, desc, contact name and mobile.
         * A third contact would need new fields and accessors, not just another list entry.
         */
        private String firstRelationName;
        private String firstRelationDesc;
        private String firstRelationContactName;
        private String firstRelationMobile;
        private String secondRelationName;
        private String secondRelationDesc;
        private String secondRelationContactName;
        private String secondRelationMobile;
        private String email;
        /**
         * Like orderId, this is an int that defaults to 0. It is not tied to graduateSchool, so
         * the two can disagree.
         */
        private int schoolId;

        public int getOrderId() {
            return orderId;
        }

        /**
         * Stores the value as given, with no range check, so negative ids are accepted.
         */
        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getAddressProvinceId() {
            return addressProvinceId;
        }

        public void setAddressProvinceId(String addressProvinceId) {
            this.addressProvinceId = addressProvinceId;
        }

        public String getAddressProvinceName() {
            return addressProvinceName;
        }

        public void setAddressProvinceName(String addressProvinceName) {
            this.addressProvinceName = addressProvinceName;
        }

        public String getAddressCityId() {
            return addressCityId;
        }

        public void setAddressCityId(String addressCityId) {
            this.addressCityId = addressCityId;
        }

        public String getAddressCityName() {
            return addressCityName;
        }

        public void setAddressCityName(String addressCityName) {
            this.addressCityName = addressCityName;
        }

        public String getAddressDistrictId() {
            return addressDistrictId;
        }

        public void setAddressDistrictId(String addressDistrictId) {
            this.addressDistrictId = addressDistrictId;
        }

        public String getAddressDistrictName() {
            return addressDistrictName;
        }

        public void setAddressDistrictName(String addressDistrictName) {
            this.addressDistrictName = addressDistrictName;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getMarriageStatusName() {
            return marriageStatusName;
        }

        public void setMarriageStatusName(String marriageStatusName) {
            this.marriageStatusName = marriageStatusName;
        }

        public String getMarriageStatusDesc() {
            return marriageStatusDesc;
        }

        public void setMarriageStatusDesc(String marriageStatusDesc) {
            this.marriageStatusDesc = marriageStatusDesc;
        }

        public String getHighestEducationName() {
            return highestEducationName;
        }

        public void setHighestEducationName(String highestEducationName) {
            this.highestEducationName = highestEducationName;
        }

        public String getHighestEducationDesc() {
            return highestEducationDesc;
        }

        public void setHighestEducationDesc(String highestEducationDesc) {
            this.highestEducationDesc = highestEducationDesc;
        }

        public String getGraduateSchool() {
            return graduateSchool;
        }

        public void setGraduateSchool(String graduateSchool) {
            this.graduateSchool = graduateSchool;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyProvinceId() {
            return companyProvinceId;
        }

        public void setCompanyProvinceId(String companyProvinceId) {
            this.companyProvinceId = companyProvinceId;
        }

        public String getCompanyProvinceName() {
            return companyProvinceName;
        }

        public void setCompanyProvinceName(String companyProvinceName) {
            this.companyProvinceName = companyProvinceName;
        }

        public String getCompanyCityId() {
            return companyCityId;
        }

        public void setCompanyCityId(String companyCityId) {
            this.companyCityId = companyCityId;
        }

        public String getCompanyCityName() {
            return companyCityName;
        }

        public void setCompanyCityName(String companyCityName) {
            this.companyCityName = companyCityName;
        }

        public String getCompanyDistrictId() {
            return companyDistrictId;
        }

        public void setCompanyDistrictId(String companyDistrictId) {
            this.companyDistrictId = companyDistrictId;
        }

        public String getCompanyDistrictName() {
            return companyDistrictName;
        }

        public void setCompanyDistrictName(String companyDistrictName) {
            this.companyDistrictName = companyDistrictName;
        }

        public String getCompanyDetail() {
            return companyDetail;
        }

        public void setCompanyDetail(String companyDetail) {
            this.companyDetail = companyDetail;
        }

        public String getFirstJobTypeName() {
            return firstJobTypeName;
        }

        public void setFirstJobTypeName(String firstJobTypeName) {
            this.firstJobTypeName = firstJobTypeName;
        }

        public String getFirstJobTypeDesc() {
            return firstJobTypeDesc;
        }

        public void setFirstJobTypeDesc(String firstJobTypeDesc) {
            this.firstJobTypeDesc = firstJobTypeDesc;
        }

        public String getSecondJobTypeName() {
            return secondJobTypeName;
        }

        public void setSecondJobTypeName(String secondJobTypeName) {
            this.secondJobTypeName = secondJobTypeName;
        }

        public String getSecondJobTypeDesc() {
            return secondJobTypeDesc;
        }

        public void setSecondJobTypeDesc(String secondJobTypeDesc) {
            this.secondJobTypeDesc = secondJobTypeDesc;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getFirstRelationName() {
            return firstRelationName;
        }

        public void setFirstRelationName(String firstRelationName) {
            this.firstRelationName = firstRelationName;
        }

        public String getFirstRelationDesc() {
            return firstRelationDesc;
        }

        public void setFirstRelationDesc(String firstRelationDesc) {
            this.firstRelationDesc = firstRelationDesc;
        }

        public String getFirstRelationContactName() {
            return firstRelationContactName;
        }

        public void setFirstRelationContactName(String firstRelationContactName) {
            this.firstRelationContactName = firstRelationContactName;
        }

        public String getFirstRelationMobile() {
            return firstRelationMobile;
        }

        public void setFirstRelationMobile(String firstRelationMobile) {
            this.firstRelationMobile = firstRelationMobile;
        }

        public String getSecondRelationName() {
            return secondRelationName;
        }

        public void setSecondRelationName(String secondRelationName) {
            this.secondRelationName = secondRelationName;
        }

        public String getSecondRelationDesc() {
            return secondRelationDesc;
        }

        public void setSecondRelationDesc(String secondRelationDesc) {
            this.secondRelationDesc = secondRelationDesc;
        }

        public String getSecondRelationContactName() {
            return secondRelationContactName;
        }

        public void setSecondRelationContactName(String secondRelationContactName) {
            this.secondRelationContactName = secondRelationContactName;
        }

        public String getSecondRelationMobile() {
            return secondRelationMobile;
        }

        public void setSecondRelationMobile(String secondRelationMobile) {
            this.secondRelationMobile = secondRelationMobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getSchoolId() {
            return schoolId;
        }

        /**
         * Stores the value as given; nothing here checks it against graduateSchool.
         */
        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }
    }
}
