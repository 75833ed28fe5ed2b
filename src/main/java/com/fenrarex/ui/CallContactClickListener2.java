package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.BaseDialog;

/**
 * 拨打电话：关闭联系框，记录这次联系，再弹出车主的电话。
 */
class CallContactClickListener2 implements View.OnClickListener {
	final PreciseSearchCarsAnswerActivity activity;
	private final BaseDialog dialog;
	private final SearchAnswerContentItemBean item;

	CallContactClickListener2(PreciseSearchCarsAnswerActivity activity, BaseDialog dialog,
			SearchAnswerContentItemBean item) {
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.loadCarDetail(item);
		DialogUtil.showCallServiceDialog(activity, item.getBlinkMan(), item.getBlinkPhone(), item.getIsCarAudit());
	}
}
