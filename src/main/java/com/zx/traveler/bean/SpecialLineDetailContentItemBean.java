/*
 * Flat holder for one special-line record: a block of company contact fields, two mirrored blocks
 * describing the source and destination points, and a line identifier. Every field is a String
 * with a plain getter and setter. Values pass through untouched, with no trimming, validation or
 * null checks, and each field reads as null until set.
 */
package com.zx.traveler.bean;

public class SpecialLineDetailContentItemBean {

    /**
     * The four company fields form one group with linkMan and linkPhone below. The source and
     * destination blocks carry their own contact name and phone pairs, so a single record can hold
     * three separate contacts.
     */
    private String companyAddr;        // 对接公司地址
    private String companyInfo;        // 对接公司简介
    private String companyName;        // 对接公司名称
    private String companyUrl;        // 对接公司网址
    /**
     * The seven des fields pair one for one with the seven source fields, and address is spelled
     * Adder in both blocks. Keep the two blocks matched when adding or renaming a field.
     */
    private String desAdder;        //目的地地址
    private String desCountyName;        //目的地区县
    private String desDotName;        //目的地网点
    private String desLinkMan;        //目的地联系人
    /**
     * Phone numbers are kept as String, so leading zeros, plus signs or separators survive exactly
     * as received.
     */
    private String desPhone;        //目的地联系电话
    private String desProName;        //目的地省份
    private String desRegionName;        //目的地城市

    private String linkMan;        //  对接公司联系人
    private String linkPhone;        // 对接公司联系电话
    private String sourceAdder;        //出发地地址
    private String sourceCountyName;        //出发地区县
    private String sourceDotName;        //出发地网点
    private String sourceLinkMan;        //出发地联系人
    private String sourcePhone;        //出发地联系电话
    private String sourceProName;        //出发地省份
    private String sourceRegionName;        //出发地城市
    /**
     * zxLineId is also a String, so compare it by content with equals, not with ==.
     */
    private String zxLineId;        //专线ID


    /**
     * Getters return the stored reference directly. Renaming a getter or setter changes the
     * JavaBean property name derived from it, such as desAdder from getDesAdder.
     */
    public String getCompanyAddr() {
        return companyAddr;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public String getDesAdder() {
        return desAdder;
    }

    public String getDesCountyName() {
        return desCountyName;
    }

    public String getDesDotName() {
        return desDotName;
    }

    public String getDesLinkMan() {
        return desLinkMan;
    }

    public String getDesPhone() {
        return desPhone;
    }

    public String getDesProName() {
        return desProName;
    }

    public String getDesRegionName() {
        return desRegionName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getSourceAdder() {
        return sourceAdder;
    }

    public String getSourceCountyName() {
        return sourceCountyName;
    }

    public String getSourceDotName() {
        return sourceDotName;
    }

    public String getSourceLinkMan() {
        return sourceLinkMan;
    }

    public String getSourcePhone() {
        return sourcePhone;
    }

    public String getSourceProName() {
        return sourceProName;
    }

    public String getSourceRegionName() {
        return sourceRegionName;
    }

    public String getZxLineId() {
        return zxLineId;
    }

    /**
     * Setters overwrite the field with no checks; passing null clears the value, and an empty
     * string is kept as is.
     */
    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public void setDesAdder(String desAdder) {
        this.desAdder = desAdder;
    }

    public void setDesCountyName(String desCountyName) {
        this.desCountyName = desCountyName;
    }

    public void setDesDotName(String desDotName) {
        this.desDotName = desDotName;
    }

    public void setDesLinkMan(String desLinkMan) {
        this.desLinkMan = desLinkMan;
    }

    public void setDesPhone(String desPhone) {
        this.desPhone = desPhone;
    }

    public void setDesProName(String desProName) {
        this.desProName = desProName;
    }

    public void setDesRegionName(String desRegionName) {
        this.desRegionName = desRegionName;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setSourceAdder(String sourceAdder) {
        this.sourceAdder = sourceAdder;
    }

    public void setSourceCountyName(String sourceCountyName) {
        this.sourceCountyName = sourceCountyName;
    }

    public void setSourceDotName(String sourceDotName) {
        this.sourceDotName = sourceDotName;
    }

    public void setSourceLinkMan(String sourceLinkMan) {
        this.sourceLinkMan = sourceLinkMan;
    }

    public void setSourcePhone(String sourcePhone) {
        this.sourcePhone = sourcePhone;
    }

    public void setSourceProName(String sourceProName) {
        this.sourceProName = sourceProName;
    }

    public void setSourceRegionName(String sourceRegionName) {
        this.sourceRegionName = sourceRegionName;
    }

    public void setZxLineId(String zxLineId) {
        this.zxLineId = zxLineId;
    }
}
