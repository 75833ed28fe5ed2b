/*
 * Pay button of the balance dialog built by PayBalanceTask: it closes that task's dialog and calls
 * the activity's loadBalance with the amount given at construction.
 */
package com.fenrarex.ui;

import android.util.Log;
import android.view.View;

class PayMoneyClickListener implements View.OnClickListener {
	private final double amount;
	private final PayBalanceTask task;
	
	PayMoneyClickListener(PayBalanceTask task, double amount) {
		this.task = task;
		this.amount = amount;
	}

	@Override
	public void onClick(View v) {
		// 付款
		task.payDialog.dismiss();
		Log.e(PayActivity.LOG_TAG, "toPayMoney:" + amount);
		task.activity.loadBalance(amount);
	}
}
