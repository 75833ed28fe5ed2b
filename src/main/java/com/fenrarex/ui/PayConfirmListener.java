/*
 * Confirm button of the balance dialog that PayforBalanceTask builds. It closes that dialog first,
 * then branches on the shared AppConfig.errorTimes counter.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;

//余额支付确认付款监听
class PayConfirmListener implements OnClickListener {
	/**
	 * money goes to showPasswordDialog, while payMoney is the text form the task passed in and
	 * goes into the intent extra.
	 */
	private final double money;
	private final String payMoney;
	final PayforBalanceTask task;

	PayConfirmListener(PayforBalanceTask task,
			double payMoney, String payMoneyText) {
		this.task = task;
		this.money = payMoney;
		this.payMoney = payMoneyText;
	}

	/**
	 * AppConfig.errorTimes picks the path. Below 2 shows the password dialog, 2 to 4 opens
	 * PayPwdTimesActivity with the amount and order id, and above 4 only shows a toast.
	 */
	@Override
	public void onClick(View v) {
		task.dialog.dismiss();
		if (AppConfig.errorTimes < 2) {
			// Any earlier password dialog is closed before the new one replaces the activity's
			// payDialog reference, so only one stays open.
			if (task.activity.payDialog != null
					&& task.activity.payDialog.isShowing()) {
				task.activity.payDialog.dismiss();
			}
			task.activity.payDialog = task.activity.showPasswordDialog(money);
		} else if (AppConfig.errorTimes >= 2 && AppConfig.errorTimes <= 4) {
			Intent checkCashIntent = new Intent(
					task.activity, PayPwdTimesActivity.class);
			checkCashIntent.putExtra("payMoney", payMoney);
			checkCashIntent.putExtra("premiumId", task.activity.orderId);
			checkCashIntent.putExtra("isComFromOrder", true);
			task.activity.startActivity(checkCashIntent);
		} else if (AppConfig.errorTimes > 4) {
			AppUtil2.showToast("输入次数超过5次，请明天再来！",
					task.activity);
		}
	}
}
