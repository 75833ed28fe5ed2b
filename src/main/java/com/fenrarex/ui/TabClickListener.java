/*
 * Switches the evaluation list's pager to the tab index fixed at construction when that tab header
 * is clicked.
 */
package com.fenrarex.ui;

import android.view.View;

/**评价列表标签头点击监听*/
public class TabClickListener implements View.OnClickListener {
	private int tabIndex = 0;
	final AppraiseListManagerActivity activity;
	public TabClickListener(AppraiseListManagerActivity activity,int index) {
		this.activity = activity;
		tabIndex = index;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex);
	}
}// end of class
