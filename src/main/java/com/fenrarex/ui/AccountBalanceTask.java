/*
 * Fetches the user's account and gold balances in the background and, on the UI thread, decides
 * whether identity authentication can go ahead. doInBackground stores the parsed
 * AccountBalanceBean in response, and onSuccess acts on whatever it left there. If the two
 * balances together fall short of activity.defaultValue, a payment dialog is shown whose buttons
 * hold this task. Otherwise the activity submits its stored name and ID number.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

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

/**
 * 查看账户余额任务
 */
class AccountBalanceTask extends BackgroundTask {

	AccountBalanceTask(AuthenticationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (null != response) {
			if (response.getStatus() == 200) {
				AccountBalanceContentBean content = response.getContent();
				if (null != content) {
					// Both balances are divided by ONE_HUNDRED before their sum is compared with
					// activity.defaultValue. A null balance from the server throws at longValue().
					double accountBalance = content
							.getAccountBalance()
							.longValue()
							/ AuthenticationActivity.ONE_HUNDRED;
					double golaBalance = content.getGoldBalance()
							.longValue() / AuthenticationActivity.ONE_HUNDRED;
					// 如果小于认证金额，则弹出提示充值框
					if ((accountBalance + golaBalance) < activity.defaultValue) {

						// Reached only when the sum is below defaultValue. For example, balances
						// 3.00 and 1.50 against 5 give 4.50 < 5 and land here, while a sum of
						// exactly 5 takes the else branch and submits.
						if (!ValidateUtil.isBlank(String.valueOf(accountBalance))) {
							// 如果当前对话框仍在显示，则先隐藏
							if (null != paymentDialog && paymentDialog.isShowing()) {
								paymentDialog.dismiss();
							}
							// 显示支付窗口
							paymentDialog = PaymentDialogFactory.createPaymentDialog(
									activity, paymentDialog,
									AppUtil2.getString2(R.string.paymoney), activity.defaultValue,
									accountBalance, golaBalance, "",
									new PaymentConfirmClickListener(this),
									new PaymentCancelClickListener(this), null);
						}
					} else {
						// 如果大于或等于，则发送请求
						activity.progressBar.setVisibility(View.VISIBLE);
						// The progress bar, made visible just above, is hidden again as soon as
						// submitAuthentication returns.
						activity.submitAuthentication(activity.name, activity.idNumber);
						activity.progressBar.setVisibility(View.GONE);
					}
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(),
						AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error,
						AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy,
					AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		
		Map<String, Object> map = new HashMap<String, Object>();
		// The request always carries inCode, tokenId and a content map holding only userId, and
		// the activity serves as the context for the post.
		map.put("inCode", "60095");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String jsonBody = HttpManager.postJson(activity, map);
			response = HttpManager.parseBean(jsonBody,
					AccountBalanceBean.class);
		} catch (Exception e) {
			// Any posting or parsing failure is only printed, leaving response null, so onSuccess
			// shows the server-busy toast.
			e.printStackTrace();
		}
	}

	final AuthenticationActivity activity;
	private AccountBalanceBean response;
	/**
	 * Kept on the task so PaymentConfirmClickListener can dismiss it and so a later onSuccess can
	 * close a dialog that is still showing.
	 */
	Dialog paymentDialog;

}
