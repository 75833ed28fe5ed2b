/*
 * One configuration entry of five plain fields, with cfgId as a long and cfgValue as a String.
 */
package com.zx.traveler.bean;

public class UpdateVersionConfigBean {
    private long cfgId;
    private String cfgName;
    private String cfgRemark;
    private int cfgSystem;
    private String cfgValue;

    public long getCfgId() {
        return cfgId;
    }

    public String getCfgName() {
        return cfgName;
    }

    public String getCfgRemark() {
        return cfgRemark;
    }

    public int getCfgSystem() {
        return cfgSystem;
    }

    public String getCfgValue() {
        return cfgValue;
    }

    public void setCfgId(long cfgId) {
        this.cfgId = cfgId;
    }

    public void setCfgName(String cfgName) {
        this.cfgName = cfgName;
    }

    public void setCfgRemark(String cfgRemark) {
        this.cfgRemark = cfgRemark;
    }

    public void setCfgSystem(int cfgSystem) {
        this.cfgSystem = cfgSystem;
    }

    public void setCfgValue(String cfgValue) {
        this.cfgValue = cfgValue;
    }

    /**
     * Builds a debug string labelled UpdateVersionContentBean, listing fields in the order
     * cfgValue, cfgName, cfgRemark, cfgSystem, cfgId. Null Strings print as null, so cfgId 7 with
     * nothing else set gives cfgValue=null, cfgName=null, cfgRemark=null, cfgSystem=0, cfgId=7.
     */
    @Override
    public String toString() {
        return "UpdateVersionContentBean [cfgValue=" + cfgValue + ", cfgName=" + cfgName + ", cfgRemark=" + cfgRemark + ", cfgSystem=" + cfgSystem + ", cfgId=" + cfgId + "]";
    }

}
