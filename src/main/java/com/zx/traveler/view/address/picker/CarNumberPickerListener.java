/*
 * Single-method callback that takes a boolean data-ready flag.
 */
package com.zx.traveler.view.address.picker;

/*
 * 车牌picker listener
 */
public interface CarNumberPickerListener {
	void onDataReady(boolean isDateReady);
}
