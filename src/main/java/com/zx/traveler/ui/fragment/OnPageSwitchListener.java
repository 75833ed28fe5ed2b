/*
 * Lets address pages ask the host activity to switch pages.
 */
package com.zx.traveler.ui.fragment;

public interface OnPageSwitchListener {
    public void onPageSwitch(int pageIndex, boolean cleanDests);
}
