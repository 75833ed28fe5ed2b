/*
 * Holds one special-line entry entirely as Strings: three prices, the transport day, the company
 * name and URL, the source and destination province, region and county, and zxLineId. Setters
 * store their argument unchanged, with no parsing or checks.
 */
package com.zx.traveler.bean;

public class SpecialLineContentItemBean {


    /**
     * The three price fields are independent text values and none is derived from another. A
     * caller doing arithmetic must parse each one and handle null or empty text.
     */
    public String getCargoPrice() {
        return cargoPrice;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    /**
     * Location parts are Strings here but ints in SelectCarContentItemBean, so values cannot pass
     * between the two beans without conversion.
     */
    public String getDesCounty() {
        return desCounty;
    }

    public String getDesProvince() {
        return desProvince;
    }

    public String getDesRegion() {
        return desRegion;
    }

    public String getHeavyCargoPrice() {
        return heavyCargoPrice;
    }

    public String getLightPrice() {
        return lightPrice;
    }

    public String getSourceCounty() {
        return sourceCounty;
    }

    public String getSourceProvince() {
        return sourceProvince;
    }

    public String getSourceRegion() {
        return sourceRegion;
    }

    /**
     * transportDay is text as well, so sorting by it needs parsing first; as strings, "10" sorts
     * before "9".
     */
    public String getTransportDay() {
        return transportDay;
    }

    public String getZxLineId() {
        return zxLineId;
    }

    public void setCargoPrice(String cargoPrice) {
        this.cargoPrice = cargoPrice;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public void setDesCounty(String desCounty) {
        this.desCounty = desCounty;
    }

    public void setDesProvince(String desProvince) {
        this.desProvince = desProvince;
    }

    public void setDesRegion(String desRegion) {
        this.desRegion = desRegion;
    }

    public void setHeavyCargoPrice(String heavyCargoPrice) {
        this.heavyCargoPrice = heavyCargoPrice;
    }

    public void setLightPrice(String lightPrice) {
        this.lightPrice = lightPrice;
    }

    public void setSourceCounty(String sourceCounty) {
        this.sourceCounty = sourceCounty;
    }

    public void setSourceProvince(String sourceProvince) {
        this.sourceProvince = sourceProvince;
    }

    public void setSourceRegion(String sourceRegion) {
        this.sourceRegion = sourceRegion;
    }

    public void setTransportDay(String transportDay) {
        this.transportDay = transportDay;
    }

    public void setZxLineId(String zxLineId) {
        this.zxLineId = zxLineId;
    }

    private String  cargoPrice;
    private String  companyName;
    private String companyUrl;
    private String desCounty;
    private String desProvince;
    private String desRegion;
    private String heavyCargoPrice;
    private String lightPrice;
    private String sourceCounty;
    private String sourceProvince;
    private String sourceRegion;
    private String transportDay;
    private String zxLineId;

}
