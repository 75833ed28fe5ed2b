package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.dialog.BaseDialog;

/**
 * 在线聊天：关闭联系框后与车主聊天。
 */
class CallPriceClickListener implements View.OnClickListener {
	final PreciseSearchCarsAnswerActivity activity;
	private final BaseDialog dialog;
	private final SearchAnswerContentItemBean item;

	CallPriceClickListener(PreciseSearchCarsAnswerActivity activity, BaseDialog dialog,
			SearchAnswerContentItemBean item) {
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		RequestUtil.openChatWithUser("2", item.getMobilePhone(), item.getCuserPriceUrl());
	}
}
