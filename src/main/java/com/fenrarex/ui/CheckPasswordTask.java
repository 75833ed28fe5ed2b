/*
 * Checks the payment password and submits a withdrawal to the activity's bound bank card (inCode
 * 50066), with ProgressTask showing a loading message while it runs. doInBackground reads
 * activity.payMoney, activity.boundBankCard and activity.loadingMessage, so all three must be set
 * before the task starts. onTaskFinished dismisses the activity's own progress dialog and acts on
 * the CashAdvanceBean reply. On status 200 with a flag matching AppConfig.flagYes, it opens
 * CashAdvanceDetailActivity with the amount and finishes the current activity. Every other outcome
 * only shows a toast or calls PushInitializer.init.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.CashAdvanceBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

class CheckPasswordTask extends ProgressTask {

	private CashAdvanceBean cashAdvanceResult;
	final PayPwdTimesActivity activity;
	private final String password;

	CheckPasswordTask(PayPwdTimesActivity activity, Activity context, String password) {
		super(context);
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void onTaskFinished() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (cashAdvanceResult != null) {
			if (cashAdvanceResult.getStatus() == HttpURLConnection.HTTP_OK) {
				if (cashAdvanceResult.getContent() != null) {
					// Any other flag shows the server's err text and leaves the user on this
					// screen to retry. A 200 reply with null content does nothing visible beyond
					// dismissing the dialog.
					if (cashAdvanceResult.getContent().getFlag()
							.equals(AppConfig.flagYes)) {
						Intent intent = new Intent(activity,
								CashAdvanceDetailActivity.class);
						intent.putExtra("payMoney", activity.payMoney);
						activity.startActivity(intent);
						activity.finish();
					} else {
						AppUtil2.showToast(cashAdvanceResult.getContent().getErr(), AppUtil2.getContext());
					}
				}
			} else if (cashAdvanceResult.getStatus() == 403
					|| cashAdvanceResult.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (cashAdvanceResult.getStatus() == 501) {
				AppUtil2.showToast(cashAdvanceResult.getMessage(), AppUtil2.getContext());
			} else if (cashAdvanceResult.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public String getLoadingMessage() {
		return AppUtil2.getString2(R.string.checking_password);
	}

	@Override
	public void doInBackground() {
		// This is parsed outside the try block, so an empty or non-numeric payMoney throws before
		// the request is built.
		double payMoneyValue = Double.valueOf(activity.payMoney);
		// amount in fen, rounded so that values like 0.29 are not truncated
		int payMoneyValueFen = (int) Math.round(payMoneyValue * 100);
		Map<String, Object> testcontent = new HashMap<String, Object>();
		testcontent.put("userId", AppConfig.userId);
		testcontent.put("billId", AppConfig.userPhone);
		testcontent.put("accPwd", password);
		testcontent.put("bankCode", activity.boundBankCard.getBankId());
		testcontent.put("province", activity.boundBankCard.getProvinceName());
		testcontent.put("city", activity.boundBankCard.getCityName());
		testcontent.put("acctNo", activity.boundBankCard.getAcctNo());
		testcontent.put("acctName", activity.boundBankCard.getAcctName());
		// The amount is boxed as a Long, so "12.5" is sent as 1250.
		testcontent.put("txnAmt", (long) payMoneyValueFen);
		testcontent.put("payCode", Base64Util.encrypt(activity.loadingMessage));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50066");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", testcontent);
		try {
			String josnBody = HttpManager.postJson(activity,
					map);
			cashAdvanceResult = HttpManager.parseBean(josnBody,
					CashAdvanceBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
