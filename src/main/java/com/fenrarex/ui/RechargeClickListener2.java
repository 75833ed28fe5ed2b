/*
 * Recharge button of the balance dialog built by PayBalanceTask: it closes that dialog and opens
 * RechargeActivity with isRecharge set to true.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.util.IntentUtil;

class RechargeClickListener2 implements View.OnClickListener {
	private final PayBalanceTask task;
	RechargeClickListener2(PayBalanceTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		// 充值
		task.payDialog.dismiss();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRecharge", true);
		IntentUtil.startActivity(task.activity, RechargeActivity.class, bundle);
	}
}
