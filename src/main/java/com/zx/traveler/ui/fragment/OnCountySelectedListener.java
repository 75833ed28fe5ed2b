/*
 * Callback a host activity implements to learn a county was picked.
 */
package com.zx.traveler.ui.fragment;

public interface OnCountySelectedListener {
	/**
	 * Fragment 通过该接口回调主Activity中点击事件监听处理
	 */
	void onCountySelected();
}
