/*
 * Clears the selection and resets the select-all icon and currentPage to 1, then calls loadPage(1)
 * and stops the refresh indicator.
 */
package com.fenrarex.ui;

import com.zx.traveler.R;

class RefreshRunnable implements Runnable {
	final MyCollectedCarsActivity2 activity;

	RefreshRunnable(MyCollectedCarsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.selectedList.clear();
		activity.allSelected = true;
		activity.selectAllIcon.setImageResource(R.drawable.img_unselected);
		activity.currentPage = 1;
		activity.loadPage(1);
		activity.refreshView.stopRefresh();
	}
}
