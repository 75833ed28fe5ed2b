/*
 * Wraps the SysCfg list. The field starts uppercase, but the accessors still yield the JavaBean
 * property sysCfg.
 */
package com.zx.traveler.bean;

import java.util.List;

public class UpdateVersionContentBean {

    private List<UpdateVersionConfigBean> SysCfg;

    public List<UpdateVersionConfigBean> getSysCfg() {
        return SysCfg;
    }

    public void setSysCfg(List<UpdateVersionConfigBean> SysCfg) {
        this.SysCfg = SysCfg;
    }

}
