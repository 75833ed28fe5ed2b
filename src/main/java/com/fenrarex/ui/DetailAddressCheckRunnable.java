/*
 * When run, reloads page 1 of AddDetailAddressActivity if its needRefresh flag is set, otherwise
 * shows a "没有了" toast. In both cases it then resets the pull header.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

final class DetailAddressCheckRunnable implements Runnable {

	final AddDetailAddressActivity activity;

	DetailAddressCheckRunnable(AddDetailAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.needRefresh) {
			activity.loadPage(1);
		} else {
			AppUtil2.showToast("没有了", activity);
		}
		activity.pullRefreshView.resetHeader();
	}

}
