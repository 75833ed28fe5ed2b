/*
 * Fetches the user's account balance and, on success, opens the payment dialog showing the amount
 * due and the balance. The dialog is kept in payDialog, and its two buttons get listeners that
 * hold this task, so they can dismiss that dialog and reach the activity: recharge opens the
 * top-up screen, pay goes on to loadBalance.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.AccountBalanceBean;
import com.zx.traveler.bean.AccountBalanceBean.AccountBalanceContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PaymentDialogFactory;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class PayBalanceTask extends BackgroundTask {
	Dialog payDialog;
	final PayActivity activity;
	private final double payAmount;
	private AccountBalanceBean balanceResponse;

	PayBalanceTask(PayActivity activity, Context context, double payAmount) {
		super(context);
		this.activity = activity;
		this.payAmount = payAmount;
	}

	@Override
	public void onSuccess() {
		// Null when the request or parsing threw in doInBackground, or nothing came back; the user
		// then sees server_busy.
		if (balanceResponse != null) {
			if (balanceResponse.getStatus() == 200) {
				AccountBalanceContentBean content = balanceResponse.getContent();
				if (content != null) {
					// The raw balance, read as a long, is scaled down by PayActivity.HUNDRED
					// before it is shown.
					double blance = content.getAccountBalance().longValue() / PayActivity.HUNDRED;
					double goldBalance = content.getGoldBalance().longValue() / PayActivity.HUNDRED;

					String strBlance = blance + "";
					if (!ValidateUtil.isBlank(strBlance)) {
						// A dialog still showing from an earlier run is closed before a new one
						// replaces it in payDialog.
						if (payDialog != null && payDialog.isShowing()) {
							payDialog.dismiss();
						}
						payDialog = PaymentDialogFactory.createPaymentDialog(activity, payDialog,
								AppUtil2.getString2(R.string.paymoney), payAmount, blance, 0.0, "", new RechargeClickListener2(this), new PayMoneyClickListener(this,
										payAmount), null);
					}
				}
			} else if (balanceResponse.getStatus() == 403 || balanceResponse.getStatus() == 505) {
				// Statuses 403 and 505 re-run PushInitializer.init; statuses not listed in this
				// chain show nothing.
				PushInitializer.init(AppUtil2.getContext());
			} else if (balanceResponse.getStatus() == 501) {
				AppUtil2.showToast(balanceResponse.getMessage(), AppUtil2.getContext());
			} else if (balanceResponse.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", AppConfig.userId);
		Map<String, Object> rs = new HashMap<String, Object>();
		// inCode picks the server operation; the body wraps the parameters under content together
		// with the session token.
		rs.put("inCode", "60095");
		rs.put("tokenId", AppConfig.tokenId);
		rs.put("content", param);
		try {
			String body = HttpManager.postJson(activity, rs);
			balanceResponse = HttpManager.parseBean(body, AccountBalanceBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
