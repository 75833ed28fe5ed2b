/*
 * Counterpart of DetailPayClickListener for the list screen: it reaches the activity through
 * task.owner.activity, and payMoney is the premium text that BuyInsuranceBalanceTask computed.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.InsuranceListContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;

/**
 * Pay action of the payment dialog: closes it, then routes by AppConfig.errorTimes.
 */
class PayClickListener implements View.OnClickListener {
    final BuyInsuranceBalanceTask task;
    private final String payMoney;
    /**
     * Only its premium id is read, as text for the pay dialog or the PayPwdTimesActivity extra.
     */
    private final InsuranceListContentItemBean insurance;

    PayClickListener(final BuyInsuranceBalanceTask task, final String payMoney, final InsuranceListContentItemBean insurance) {
        this.task = task;
        this.payMoney = payMoney;
        this.insurance = insurance;
    }

    @Override
    public void onClick(final View v) {
        task.dialog.dismiss();
        // Fewer than 2 wrong pay passwords: ask directly; 2 to 4: go through the attempts screen; more: refuse.
        if (AppConfig.errorTimes < 2) {
            // An open password dialog is closed first so the new one returned by showPayDialog is
            // the only one shown.
            if (this.task.owner.activity.payDialog != null && this.task.owner.activity.payDialog.isShowing()) {
                this.task.owner.activity.payDialog.dismiss();
            }
            // payMoney came from String.valueOf of a number, so it parses back, e.g. "12.5" gives
            // 12.5.
            this.task.owner.activity.payDialog = this.task.owner.activity.showPayDialog(Double.parseDouble(this.payMoney), String.valueOf(this.insurance.getPremiumId()));
        } else if (AppConfig.errorTimes >= 2 && AppConfig.errorTimes <= 4) {
            final Intent payIntent = new Intent(this.task.owner.activity, PayPwdTimesActivity.class);
            payIntent.putExtra("payMoney", this.payMoney);
            payIntent.putExtra("premiumId", String.valueOf(this.insurance.getPremiumId()));
            this.task.owner.activity.startActivity(payIntent);
        } else if (AppConfig.errorTimes > 4) {
            // The toast says the input count has exceeded five and to come back tomorrow.
            AppUtil2.showToast("输入次数超过5次，请明天再来！", this.task.owner.activity);
        }
    }
}
