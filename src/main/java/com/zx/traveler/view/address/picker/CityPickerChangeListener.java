/*
 * Callback interface through which a picker reports a data change along with a success flag.
 */
package com.zx.traveler.view.address.picker;

/**
 * 城市选择器回调接口
 */
public interface CityPickerChangeListener {
    void onDataChanged(boolean succ);
}
