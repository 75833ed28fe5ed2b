/*
 * Fetches the wallet balances for AppConfig.userId and shows them on MyWalletActivity.
 * doInBackground posts a request with inCode 60095 and keeps the parsed AccountBalanceBean in
 * balanceResult, and onSuccess reads that field, so it only has data after doInBackground has
 * stored a result. Balance, gold and margin amounts are divided by MyWalletActivity.hundredValue
 * and kept on the activity, while the integral balance is shown unchanged. A missing result or a
 * non-200 status opens the empty-page dialog instead.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.bean.AccountBalanceBean;
import com.zx.traveler.bean.AccountBalanceBean.AccountBalanceContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.DecimalFormatUtil;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取钱包余额任务。
 *
 * 上传用户id，获取并显示余额、积分和红包；失败时显示空页面对话框。
 */
class AccountBalanceTask2 extends BackgroundTask {
	final MyWalletActivity activity;

	AccountBalanceTask2(MyWalletActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// The loading dialog is closed before any branch, so it disappears on success and failure
		// alike.
		if (activity.loadingDialog4 != null && activity.loadingDialog4.isShowing()) {
            activity.loadingDialog4.dismiss();
        }

		if (balanceResult != null) {
			if (balanceResult.getStatus() == 200) {
				// Cleared only on status 200; on failure the dismissed dialog object stays
				// referenced.
				activity.loadingDialog4 = null;
				AccountBalanceContentBean accountBalanceContentBean = balanceResult.getContent();
				if (accountBalanceContentBean != null ) {
					AppLog.error("MyWalletActivity", "555l/divisor=" + 555.0 / MyWalletActivity.hundredValue);

					// Kept on the activity so later steps can pass it on, as RaiseTimesTask2 does
					// with balance and cashBalance.
					activity.balance = accountBalanceContentBean.getAccountBalance().longValue() / MyWalletActivity.hundredValue;
					activity.cashBalance = accountBalanceContentBean.getGoldBalance().longValue() / MyWalletActivity.hundredValue;
					Log.e("MyWalletActivity", accountBalanceContentBean.getMarginBalance()+"");
					activity.marginBalance = accountBalanceContentBean.getMarginBalance().longValue() / MyWalletActivity.hundredValue;
					activity.changeValueTV.setText(DecimalFormatUtil.formatDouble(Double.valueOf(activity.balance)));
					activity.integralValueTV.setText(String.valueOf(accountBalanceContentBean.getIntegralBalance()));
					activity.goldValueTV.setText(DecimalFormatUtil.formatDouble(Double.valueOf(activity.cashBalance)));
				}
				// Returning here skips the empty dialog even when content is null, so a 200 reply
				// with no content leaves the views unchanged.
				return;
			} else {
				activity.emptyDialog = DialogUtil.showDetailEmptyDialog(activity);
				activity.bindEmptyView(activity.emptyDialog);
			}
		} else {
            activity.emptyDialog = DialogUtil.showDetailEmptyDialog(activity);
            activity.bindEmptyView(activity.emptyDialog);
        }
	}

	private AccountBalanceBean balanceResult;

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "60095");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);

		try {
			String json = HttpManager.postJson(activity, map);
			// If posting or parsing throws, balanceResult stays null and onSuccess shows the empty
			// dialog.
			balanceResult = HttpManager.parseBean(json, AccountBalanceBean.class);
			Log.e("MyWalletActivity", json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
