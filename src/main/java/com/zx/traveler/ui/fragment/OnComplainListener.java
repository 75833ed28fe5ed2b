/*
 * Callback the hosting activity implements to learn that a complaint was submitted.
 */
package com.zx.traveler.ui.fragment;

public interface OnComplainListener
{
	/**
	 * 投诉提交成功
	 */
	void onComplainSubmitted(int type);
}
