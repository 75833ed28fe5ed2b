/*
 * Background task that fetches the user's account and gold balances and, on status 200, opens the
 * payment dialog for the order amount. doInBackground posts only the user id and keeps the parsed
 * reply in balance, which onTaskFinished reads afterwards. The dialog it builds is kept in the
 * package-visible dialog field. PayDialogDismissListener and PayConfirmListener are both given
 * this task, so either of them can close that dialog. getLoadingMessage supplies the loading text
 * from a string resource.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;

import com.zx.traveler.R;
import com.zx.traveler.bean.AccountBalanceBean;
import com.zx.traveler.bean.AccountBalanceBean.AccountBalanceContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PaymentDialogFactory;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

//去支付页面的余额的线程 
class PayforBalanceTask extends ProgressTask {
	private final double money;
	private final String payMoneyText;
	private AccountBalanceBean balance;
	/**
	 * Package-visible so the two listeners can dismiss it; each successful onTaskFinished replaces
	 * it with a newly built dialog.
	 */
	Dialog dialog;
	final PayforOrderActivity activity;
	
	PayforBalanceTask(PayforOrderActivity activity, Activity context,
			double paySchedulingServiceMoney, String str) {
		super(context);
		this.activity = activity;
		this.money = paySchedulingServiceMoney;
		this.payMoneyText = str;
	}

	/**
	 * Runs after doInBackground. If the request or parsing threw, balance is still null and the
	 * busy toast shows. Status 200 opens the payment dialog, 403 and 505 re-run PushInitializer,
	 * 501 shows the server message and 500 a generic error. Any other status does nothing.
	 */
	@Override
	public void onTaskFinished() {
		if (balance != null) {
			if (balance.getStatus() == 200) {
				AccountBalanceContentBean content = balance.getContent();
				if (content != null) {
					double userBalance = content.getAccountBalance() / PayforOrderActivity.HUNDRED;
					double giftBalance = content.getGoldBalance() / PayforOrderActivity.HUNDRED;
					String accountMoney = userBalance + "";
					if (!ValidateUtil.isBlank(accountMoney)) {

						// A dialog left over from an earlier run is closed first, and the old
						// reference is still handed to the factory.
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						// The factory receives the order amount, both rescaled balances, an empty
						// string, a cancel listener that re-queries the balance, a confirm
						// listener that checks the password error count, and null as the last
						// argument.
						dialog = PaymentDialogFactory.createPaymentDialog(
								activity,
								dialog,
								AppUtil2.getString2(R.string.paymoney),
								money,
								userBalance,
								giftBalance,
								"",
								new PayDialogDismissListener(this),
								new PayConfirmListener(this, money, payMoneyText),
								null);
					}
				}
			} else if (balance.getStatus() == 403
					|| balance.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (balance.getStatus() == 501) {
				AppUtil2.showToast(balance.getMessage(), AppUtil2.getContext());
			} else if (balance.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}
	

	@Override
	public String getLoadingMessage() {
		return AppUtil2.getString2(R.string.checking_cash_error_times);
	}

	@Override
	public void doInBackground() {
		// Only the user id goes in content; the session token travels at the top level beside
		// inCode.
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "60095");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String postJson = HttpManager.postJson(activity, map);
			balance = HttpManager.parseBean(postJson,
					AccountBalanceBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
