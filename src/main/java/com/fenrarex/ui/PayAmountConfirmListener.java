/*
 * After closing the task's dialog, it picks a payment route from the shared count
 * AppConfig.errorTimes: the in-app password dialog, the PayPwdTimesActivity screen, or a refusal
 * toast.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;

class PayAmountConfirmListener implements OnClickListener {
	final PayBalanceTask2 task;
	private final double amount;
	private final String payMoney;

	PayAmountConfirmListener(PayBalanceTask2 task, double amount, String payMoney) {
		this.task = task;
		this.amount = amount;
		this.payMoney = payMoney;
	}

	public void onClick(View v) {
        task.dialog.dismiss();
        // The payment route depends on how often the pay password was already entered wrongly
        if (AppConfig.errorTimes < 2) {
            // A dialog that is still showing is dismissed first, so the new one is not stacked on
            // top of it.
            if (task.activity.payDialog != null && task.activity.payDialog.isShowing()) {
            	task.activity.payDialog.dismiss();
            }
            task.activity.payDialog = task.activity.showPasswordDialog(this.amount);
        } else if (AppConfig.errorTimes >= 2 && AppConfig.errorTimes <= 4) {
            Intent intent = new Intent(task.activity, PayPwdTimesActivity.class);
            intent.putExtra("payMoney", this.payMoney);
            // The task activity's orderId is sent under the key premiumId.
            intent.putExtra("premiumId", task.activity.orderId);
            intent.putExtra("isComFromOrder", true);
            task.activity.startActivity(intent);
        } else if (AppConfig.errorTimes > 4) {
            AppUtil2.showToast("输入次数超过5次，请明天再来！", task.activity);
        }
    }
}
