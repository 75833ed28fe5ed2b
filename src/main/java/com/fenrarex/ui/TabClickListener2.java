/*
 * Each tab view gets its own instance holding a fixed page index, and a click switches the
 * activity's pager to that page.
 */
package com.fenrarex.ui;

import android.view.View;

/**
 * 标签栏点击监听器
 */
public class TabClickListener2 implements View.OnClickListener {
	private int index = 0;

	public TabClickListener2(AuthenUserActivity activity, int i) {
		super();
		this.activity = activity;
		index = i;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(index);
	}

	final AuthenUserActivity activity;
}
