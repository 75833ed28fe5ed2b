/*
 * Click handler that closes its dialog and then opens a chat with the goods owner. It passes the
 * fixed type "2", the owner's mobile phone and the avatar URL from the goods bean.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class ContactSellerClickListener implements View.OnClickListener {

	private final BaseDialog dialog;
	private final SearchAnswerGoodsContentItemBean goodsBean;
	final SearchGoodsFragment2 fragment;

	ContactSellerClickListener(SearchGoodsFragment2 fragment, BaseDialog dialog,
			SearchAnswerGoodsContentItemBean goodsBean) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.goodsBean = goodsBean;
	}

	@Override
	public void onClick(View v) {
		// Dismissing first means the dialog is closed even if opening the chat throws.
		dialog.dismiss();
		RequestUtil.openChatWithUser("2", goodsBean.getHmobilPhone(), goodsBean.getHuserPriceUrl());
	}

}
