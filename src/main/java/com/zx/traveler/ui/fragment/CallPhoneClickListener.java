/*
 * Handles a tap on a dialog button by closing the dialog and opening a chat through
 * RequestUtil.openChatWithUser. It passes the item's price URL and one of its two phone numbers.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class CallPhoneClickListener implements OnClickListener {
	final SearchCarsFragment owner;
	private final BaseDialog dialog;
	private final SearchAnswerContentItemBean bean;

	CallPhoneClickListener(SearchCarsFragment owner, BaseDialog dialog,
			SearchAnswerContentItemBean bean) {
		this.owner = owner;
		this.dialog = dialog;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The phone is chosen by whether the fragment has a non-blank recommendId: then
		// getCmobilePhone, otherwise getMobilePhone. Both calls pass "2" as the first argument.
		if (!ValidateUtil.isBlank(owner.recommendId)) {
			String url = bean.getCuserPriceUrl();
			RequestUtil.openChatWithUser("2",
					bean.getCmobilePhone(), url);
		} else {
			String url = bean.getCuserPriceUrl();
			RequestUtil.openChatWithUser("2",
					bean.getMobilePhone(), url);
		}
	}
}
