package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.g.login.RequestUtil;

/** Confirms the bid: the chosen truck offers the typed price on the bidding goods. */
class SelectCarClickListener4 implements View.OnClickListener {
	final PreciseSearchGoodsAnswerActivity activity;
	private final String money;

	SelectCarClickListener4(PreciseSearchGoodsAnswerActivity activity, String money) {
		this.activity = activity;
		this.money = money;
	}

	@Override
	public void onClick(View v) {
		activity.payDialog.dismiss();
		RequestUtil.submitBid(activity, activity.bidDialog, money, activity.biddGoodsId, activity.vehicleCode);
		activity.selectCarsText.setText("选择我的车辆");
	}
}
