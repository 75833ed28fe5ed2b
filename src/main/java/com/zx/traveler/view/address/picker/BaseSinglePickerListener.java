/*
 * Single-method callback that takes a boolean data-ready flag.
 */
package com.zx.traveler.view.address.picker;

/*
 * 数据就绪listener
 */
public interface BaseSinglePickerListener {
	void onDataReady(boolean isDateReady);
}
