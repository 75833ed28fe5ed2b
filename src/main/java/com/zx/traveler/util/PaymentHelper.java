/*
 * Drives a wallet payment as a chain of tasks. pay chooses wallet setup or amount checks from the
 * isWalletValid preference; the amount check starts PayErrorTimesTask, which calls
 * checkBalanceAndPay, whose BalanceCheckTask shows the payment and password dialogs.
 * passwordDialog and callback are shared with those tasks and listeners. The callback must be set
 * before pay because BalanceCheckTask reads it unconditionally.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

import com.zx.traveler.R;

public class PaymentHelper {

	/**
	 * Divisor for the server's long balances, e.g. 250 becomes 2.5.
	 */
	static final Double centsPerYuan=100.0;
	Dialog passwordDialog;
	PayCallback callback;

	void resetPayPassword(Activity activity) {
		RechargeTask task=new RechargeTask(this,activity,activity);
		task.start3();
	}

	void validateAmountAndPay(Activity activity, String amountStr) {
		if (ValidateUtil.isBlank(amountStr)) {
			AppUtil2.showToastRes(R.string.account_too_little);
		} else {
			// Non-numeric text makes parseDouble throw, and nothing here catches it. Amounts below
			// 0.01, such as 0.001, get the too-little toast.
			double amount = Double.parseDouble(amountStr);
			if (amount < 0.01) {
				AppUtil2.showToastRes(R.string.account_too_little);
			} else {
				checkPayErrorTimes(activity, amount);
			}
		}
	}

	final void checkBalanceAndPay(Activity activity, double amount) {
		BalanceCheckTask task=new BalanceCheckTask(this,activity,activity,amount);
		task.execute();
	}

	private void setupPayPassword(SharedPreferences preferences,
								  Activity activity, String amountStr) {
		WalletStatusTask task=new WalletStatusTask(this,activity,preferences,activity,amountStr);
		task.execute();
	}


//	判断密码错误次数
	public void checkPayErrorTimes(Activity activity, double amount) {
		PayErrorTimesTask task=new PayErrorTimesTask(this, activity, activity, amount);
		task.start3();

	}

	public void pay(SharedPreferences preferences, Activity activity,
			String amountStr) {
		// 检查用户是否设置了支付密码
		// 检查输入的静默是否合法 是否足够支付运单金额
		// 输入密码 完成支付
		boolean isWalletValid = preferences.getBoolean("isWalletValid", false);
		if (isWalletValid == false) {
			// 引导用户去设置钱包密码
			setupPayPassword(preferences, activity, amountStr);
		} else {
			validateAmountAndPay(activity, amountStr);
		}
	}

	public void setCallback(PayCallback callback) {
		this.callback = callback;
	}


}
