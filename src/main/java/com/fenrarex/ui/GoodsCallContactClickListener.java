package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.BaseDialog;

/** Closes the contact dialog and offers to call the goods' contact. */
class GoodsCallContactClickListener implements View.OnClickListener {
	final PreciseSearchGoodsAnswerActivity activity;
	private final BaseDialog dialog;
	private final SearchAnswerGoodsContentItemBean goods;

	GoodsCallContactClickListener(PreciseSearchGoodsAnswerActivity activity, BaseDialog dialog,
			SearchAnswerGoodsContentItemBean goods) {
		this.activity = activity;
		this.dialog = dialog;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		DialogUtil.showCallServiceDialog(activity, goods.getBlinkMan(), goods.getBlinkPhone(), goods.getIsGoodAudit());
	}
}
