/*
 * Handles the chat choice in the bid dialog: it closes the dialog, then opens a chat through
 * RequestUtil with a fixed type value, the item's mobile phone and its head image address.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class PhoneCallClickListener implements View.OnClickListener {

	final SearchBidAnswerActivity activity;
	private final BaseDialog dialog;
	private final SearchAnswerGoodsContentItemBean item;
	
	PhoneCallClickListener(SearchBidAnswerActivity activity, BaseDialog dialog, SearchAnswerGoodsContentItemBean item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		RequestUtil.openChatWithUser("2", item.getHmobilPhone(), item.getHuserPriceUrl());
	}
}
