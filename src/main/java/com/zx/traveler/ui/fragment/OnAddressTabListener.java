/*
 * Lets a page ask its host to show the tab of a given type.
 */
package com.zx.traveler.ui.fragment;

public interface OnAddressTabListener {
	//切换界面
	public abstract void switchTab(int fragmentType);
}
