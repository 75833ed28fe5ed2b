/*
 * One share configuration entry with the same five fields as UpdateVersionConfigBean, except that
 * cfgId is an int here, so ids above 2,147,483,647 cannot be held.
 */
package com.zx.traveler.bean;

/**
 * There is no toString override, so printing an instance gives the default class-name-and-hash
 * text.
 */
public class WXShareContentItemBean {

    /**
     * Both int fields read 0 until set, which looks the same as an explicit zero.
     */
    private int cfgId;          // id
    private String cfgName;     // 名称
    private String cfgRemark;
    private int cfgSystem;
    private String cfgValue;

    public int getCfgId() {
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

    public void setCfgId(int cfgId) {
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

}
