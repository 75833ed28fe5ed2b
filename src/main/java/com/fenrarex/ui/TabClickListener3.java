/*
 * Switches the appraisal pager to the tab index fixed at construction when the tab is clicked.
 */
package com.fenrarex.ui;

import android.view.View;

public class TabClickListener3 implements View.OnClickListener {
	final MyAppraiseManagerActivity activity;
	private int index = 0;

	public TabClickListener3(MyAppraiseManagerActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Changing the page also fires onPageSelected, which moves the cursor.
		activity.viewPager.setCurrentItem(index);
	}
}
