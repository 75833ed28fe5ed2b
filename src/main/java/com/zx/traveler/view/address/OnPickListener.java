/*
 * Receives the text shown in the tapped BasePicker grid cell.
 */
package com.zx.traveler.view.address;

public interface OnPickListener {
    void onPicked(String itemText);
}
