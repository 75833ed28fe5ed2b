/*
 * Holds detail items in a list that is stored and returned as given, and is null until set.
 */
package com.zx.traveler.bean;

import java.util.List;

public class SpecialLineDetailContentBean {

    private List<SpecialLineDetailContentItemBean> items;

    public List<SpecialLineDetailContentItemBean> getItems() {
        return items;
    }

    public void setItems(List<SpecialLineDetailContentItemBean> items) {
        this.items = items;
    }
}
