/*
 * Configures BaseGuaranteeFreeListFragment with fee type 2 and the add button hidden.
 */
package com.zx.traveler.ui.fragment;

public class SimplePushInfosFragment extends BaseGuaranteeFreeListFragment{
	@Override
	int getFeeType() {
		return 2;
	}
	@Override
	boolean isAddButtonVisible() {
		return false;
	}
}
