/*
 * Wraps a SysCfg list. The setter needs no this prefix because its parameter sysCfg differs from
 * the field by case.
 */
package com.zx.traveler.bean;

import java.util.List;

public class WXShareContentBean {

    private List<WXShareContentItemBean> SysCfg;

    public List<WXShareContentItemBean> getSysCfg() {
        return SysCfg;
    }

    public void setSysCfg(List<WXShareContentItemBean> sysCfg) {
        SysCfg = sysCfg;
    }

}
