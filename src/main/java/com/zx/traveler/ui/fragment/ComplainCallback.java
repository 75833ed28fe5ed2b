package com.zx.traveler.ui.fragment;

/**
 * Implemented by the activity that hosts OrderComplainFragment. It is called with 2 after a
 * successful submit.
 */
public interface ComplainCallback {
	/**
	 * 投诉之后的回调
	 * @param fragmentType 回调的页面类型
	 */
	void onComplainSubmitted(int fragmentType);
}
