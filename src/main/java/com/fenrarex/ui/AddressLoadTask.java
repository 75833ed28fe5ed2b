/*
 * Runnable that reloads page 0 of the activity when needRefresh is set, otherwise shows a toast;
 * both paths then reset the footer.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class AddressLoadTask implements Runnable {
	final AddDetailAddressActivity activity;

	AddressLoadTask(AddDetailAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.needRefresh) {
			activity.loadPage(0);
		} else {
			AppUtil2.showToast("没有了", activity);
		}
		activity.pullRefreshView.resetFooter();

	}
}
