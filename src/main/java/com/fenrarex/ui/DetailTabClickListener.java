/*
 * Each tab gets its own instance bound to a fixed page index, and a click switches the activity's
 * viewPager to that page.
 */
package com.fenrarex.ui;

import android.view.View;

//标签切换监听器
public class DetailTabClickListener implements View.OnClickListener {

	final SpecialLineDetailActivity activity;
	private int index = 0;

	public DetailTabClickListener(SpecialLineDetailActivity activity, int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);
	}
}
