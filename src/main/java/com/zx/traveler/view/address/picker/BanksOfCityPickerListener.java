/*
 * Single-method callback that takes a boolean data-ready flag.
 */
package com.zx.traveler.view.address.picker;

/*
 * 数据就绪listener
 */
public interface BanksOfCityPickerListener {
	void onDataReady(boolean isDateReady);
}
