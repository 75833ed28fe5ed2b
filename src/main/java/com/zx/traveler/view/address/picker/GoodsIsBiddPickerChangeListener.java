package com.zx.traveler.view.address.picker;

/**
 * Receives true from the handler each time the bidding wheel reports a new value.
 */
public interface GoodsIsBiddPickerChangeListener {

    void onDataChanged(boolean succ);
}
