/*
 * Handles the pay button of the detail screen's payment dialog: after closing that dialog it
 * either opens the activity's password dialog for payMoney and the premium id, starts
 * PayPwdTimesActivity with both as extras, or refuses with a toast.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;

class DetailPayClickListener implements View.OnClickListener {
    final DetailBalanceTask task;
    private final String payMoney;

    DetailPayClickListener(final DetailBalanceTask task, final String payMoney) {
        this.task = task;
        this.payMoney = payMoney;
    }

    @Override
    public void onClick(final View v) {
        task.dialog.dismiss();
        // Fewer than 2 wrong pay passwords: ask directly; 2 to 4: go through the attempts screen; more: refuse.
        if (AppConfig.errorTimes < 2) {
            // Any password dialog still showing is closed before showPayDialog's result replaces
            // activity.payDialog, so only one stays open.
            if (task.activity.payDialog != null && task.activity.payDialog.isShowing()) {
                task.activity.payDialog.dismiss();
            }
            task.activity.payDialog = task.activity.showPayDialog(Double.parseDouble(payMoney), String.valueOf(task.activity.detailBean.getPremiumId()));
        } else if (AppConfig.errorTimes >= 2 && AppConfig.errorTimes <= 4) {
            // Example: errorTimes 3 lands here with both extras as strings, while 5 goes to the
            // refusal toast below.
            final Intent payIntent = new Intent(task.activity, PayPwdTimesActivity.class);
            payIntent.putExtra("payMoney", payMoney);
            payIntent.putExtra("premiumId", String.valueOf(task.activity.detailBean.getPremiumId()));
            task.activity.startActivity(payIntent);
        } else if (AppConfig.errorTimes > 4) {
            // The toast says the input count has exceeded five and to come back tomorrow.
            AppUtil2.showToast("输入次数超过5次，请明天再来！", task.activity);
        }
    }
}
