/*
 * Callback through which ProvinceAddressFragment reports a tab type and an enabled flag to its
 * activity.
 */
package com.zx.traveler.ui.fragment;

public interface AddressSelectionListener {

	public void onTabChanged(int type, boolean enabled);
}
