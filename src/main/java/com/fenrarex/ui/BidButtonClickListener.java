/*
 * Reacts to a tap on a goods row's bid icon, choosing from global AppConfig flags between the bid
 * detail, one of three dialogs, or a BidDialogCallback.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DialogUtil;

class BidButtonClickListener implements View.OnClickListener {

	final GoodsListAdapter2 adapter;
	private final SearchAnswerGoodsContentItemBean item;

    BidButtonClickListener(GoodsListAdapter2 adapter, SearchAnswerGoodsContentItemBean item) {
        this.adapter = adapter;
        this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if (AppConfig.debugMode) {
			AppLog.error("SearchAnswerActivity", "ECHO_DATA_FLAG:" + AppConfig.echoFlag);
			if ("5".equals(AppConfig.orderMode)) {
				adapter.activity.showBidDetail(item);
			} else if (AppConfig.echoFlag.equals(AppConfig.flagNo)) {
				DialogUtil.showCheckNotPassDialog(adapter.activity, -1);
			} else {
				// The callback is kept nowhere; its two hooks lead to the check-not-pass dialog or
				// the bid detail, as the branches above do.
				new BidDialogCallback(this, item);
			}
		} else {
			// With debugMode off, only a dialog appears: the bound-phone one when loggedIn is set,
			// otherwise the login prompt.
			if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(adapter.activity, false);
			} else {
				DialogUtil.showLoginPromptDialog(adapter.activity, -1);
			}
		}
	}
}
