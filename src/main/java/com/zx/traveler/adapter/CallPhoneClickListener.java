package com.zx.traveler.adapter;

import android.view.View;

import com.zx.traveler.bean.ItemsBean;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.dialog.BaseDialog;

/**
 * 联系弹窗里的“在线聊天”：关闭弹窗，和车主（或货主）聊天。
 */
class CallPhoneClickListener implements View.OnClickListener {
	final IndexActivityListAdapter adapter;
	private final BaseDialog dialog;
	private final boolean isCar;
	private final ItemsBean item;

	CallPhoneClickListener(IndexActivityListAdapter adapter, BaseDialog dialog, boolean isCar, ItemsBean item) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.isCar = isCar;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (isCar) {
			RequestUtil.openChatWithUser("2", item.getCmobilePhone(), item.getCuserPriceUrl());
		} else {
			RequestUtil.openChatWithUser("1", item.getHmobilPhone(), item.getHuserPriceUrl());
		}
	}
}
