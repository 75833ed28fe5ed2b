package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.dialog.BaseDialog;

/** Closes the contact dialog and opens a chat with the goods owner (his phone and head picture). */
class GoodsCallPriceClickListener implements View.OnClickListener {
	final PreciseSearchGoodsAnswerActivity activity;
	private final BaseDialog dialog;
	private final SearchAnswerGoodsContentItemBean goods;

	GoodsCallPriceClickListener(PreciseSearchGoodsAnswerActivity activity, BaseDialog dialog,
			SearchAnswerGoodsContentItemBean goods) {
		this.activity = activity;
		this.dialog = dialog;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		RequestUtil.openChatWithUser("2", goods.getHmobilPhone(), goods.getHuserPriceUrl());
	}
}
