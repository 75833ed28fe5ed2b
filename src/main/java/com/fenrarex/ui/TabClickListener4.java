/*
 * Tab click handler that moves the activity's pager to the index fixed at construction.
 */
package com.fenrarex.ui;

import android.view.View;

public class TabClickListener4 implements View.OnClickListener {
	final PushInfosListActivity activity;
	private int index;

	public TabClickListener4(PushInfosListActivity activity, int index) {
		this.activity = activity;
		// This zero is overwritten at once by the constructor argument.
		this.index = 0;
		this.index = index;
	}

	public void onClick(View view) {
		activity.viewPager.setCurrentItem(index);
	}
}
