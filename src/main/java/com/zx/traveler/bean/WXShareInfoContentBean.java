/*
 * Wraps a SysCfg list. The field name starts uppercase, yet the accessors still give the property
 * sysCfg.
 */
package com.zx.traveler.bean;

import java.util.List;

public class WXShareInfoContentBean {

    private List<WXShareInfoContentItemBean> SysCfg;

    public List<WXShareInfoContentItemBean> getSysCfg() {
        return SysCfg;
    }

    public void setSysCfg(List<WXShareInfoContentItemBean> sysCfg) {
        SysCfg = sysCfg;
    }

}
