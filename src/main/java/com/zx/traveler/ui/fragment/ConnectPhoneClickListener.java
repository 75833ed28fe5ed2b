/*
 * Click handler that closes its dialog and then opens a chat with the goods owner. It passes the
 * fixed type "2", the owner's mobile phone and the avatar URL taken from the goods bean.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class ConnectPhoneClickListener implements View.OnClickListener {

	private final BaseDialog dialog;
	private final SearchAnswerGoodsContentItemBean goodsBean;
	final SearchGoodsFragment fragment;

	ConnectPhoneClickListener(SearchGoodsFragment fragment, BaseDialog dialog,
			SearchAnswerGoodsContentItemBean goodsBean) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.goodsBean = goodsBean;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so it is already gone if opening the chat throws.
		dialog.dismiss();
		RequestUtil.openChatWithUser("2", goodsBean.getHmobilPhone(), goodsBean.getHuserPriceUrl());
	}

}
