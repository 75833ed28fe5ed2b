/*
 * Holds one car-source entry in which each source and destination location appears twice, as an
 * int code such as sourceProvince or desRegion and as a separate name String. Alongside these are
 * long ids such as opId, roadCode and userId and a few free-text fields. Each setter stores its
 * argument unchanged, and nothing keeps a code and its name in step.
 */
package com.zx.traveler.bean;

public class SelectCarContentItemBean {


    public String getBetweenPlace() {
        return betweenPlace;
    }

    /**
     * carSourceId is an int while opId, roadCode and userId are long. A value above 2147483647
     * fits those three but cannot be held here.
     */
    public int getCarSourceId() {
        return carSourceId;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns 0 both when the code was set to 0 and when it was never set, since int fields
     * default to 0. The paired desCountyName stays null until its own setter runs.
     */
    public int getDesCounty() {
        return desCounty;
    }

    public String getDesCountyName() {
        return desCountyName;
    }

    public int getDesProvince() {
        return desProvince;
    }

    public String getDesProvinceName() {
        return desProvinceName;
    }

    public int getDesRegion() {
        return desRegion;
    }

    public String getDesRegionName() {
        return desRegionName;
    }

    public String getDetPlace() {
        return detPlace;
    }

    public long getOpId() {
        return opId;
    }

    public String getRemark() {
        return remark;
    }

    public long getRoadCode() {
        return roadCode;
    }

    public String getRoadDel() {
        return roadDel;
    }

    public int getRoadType() {
        return roadType;
    }

    public int getSourceCounty() {
        return sourceCounty;
    }

    public String getSourceCountyName() {
        return sourceCountyName;
    }

    public int getSourceProvince() {
        return sourceProvince;
    }

    public String getSourceProvinceName() {
        return sourceProvinceName;
    }

    public int getSourceRegion() {
        return sourceRegion;
    }

    public String getSourceRegionName() {
        return sourceRegionName;
    }

    public long getUserId() {
        return userId;
    }

    public int getVehicleCode() {
        return vehicleCode;
    }

    public void setBetweenPlace(String betweenPlace) {
        this.betweenPlace = betweenPlace;
    }

    public void setCarSourceId(int carSourceId) {
        this.carSourceId = carSourceId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Setting a code does not touch the matching name. After setDesCounty alone, getDesCountyName
     * still returns its earlier value, which is null on a new instance.
     */
    public void setDesCounty(int desCounty) {
        this.desCounty = desCounty;
    }

    public void setDesCountyName(String desCountyName) {
        this.desCountyName = desCountyName;
    }

    public void setDesProvince(int desProvince) {
        this.desProvince = desProvince;
    }

    public void setDesProvinceName(String desProvinceName) {
        this.desProvinceName = desProvinceName;
    }

    public void setDesRegion(int desRegion) {
        this.desRegion = desRegion;
    }

    public void setDesRegionName(String desRegionName) {
        this.desRegionName = desRegionName;
    }

    public void setDetPlace(String detPlace) {
        this.detPlace = detPlace;
    }

    public void setOpId(long opId) {
        this.opId = opId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoadCode(long roadCode) {
        this.roadCode = roadCode;
    }

    public void setRoadDel(String roadDel) {
        this.roadDel = roadDel;
    }

    /**
     * roadType is an int with no range check, so any value, negative included, is stored.
     */
    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public void setSourceCounty(int sourceCounty) {
        this.sourceCounty = sourceCounty;
    }

    public void setSourceCountyName(String sourceCountyName) {
        this.sourceCountyName = sourceCountyName;
    }

    public void setSourceProvince(int sourceProvince) {
        this.sourceProvince = sourceProvince;
    }

    public void setSourceProvinceName(String sourceProvinceName) {
        this.sourceProvinceName = sourceProvinceName;
    }

    public void setSourceRegion(int sourceRegion) {
        this.sourceRegion = sourceRegion;
    }

    public void setSourceRegionName(String sourceRegionName) {
        this.sourceRegionName = sourceRegionName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVehicleCode(int vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    /**
     * Fields follow the accessors in alphabetical order. Their int, long and String types differ
     * from SpecialLineContentItemBean, where the same-named location fields are Strings.
     */
    private String betweenPlace;
    private int carSourceId;
    private String createDate;
    private int desCounty;
    private String desCountyName;
    private int desProvince;
    private String desProvinceName;
    private int desRegion;
    private String desRegionName;
    private String detPlace;
    private long opId;
    private String remark;
    private long roadCode;
    private String roadDel;
    private int roadType;
    private int sourceCounty;
    private String sourceCountyName;
    private int sourceProvince;
    private String sourceProvinceName;
    private int sourceRegion;
    private String sourceRegionName;
    private long userId;
    private int vehicleCode;
}
