/*
 * Fetches how many wrong pay-password attempts the user has made. On success it stores the count
 * in AppConfig.errorTimes and hands the same activity and amount on to
 * PaymentHelper.checkBalanceAndPay. The stored count is what PayRetryClickListener later reads to
 * decide whether to show the password dialog.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.DeterminePawNunBean;
import com.zx.traveler.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

class PayErrorTimesTask extends BackgroundTask {

	private DeterminePawNunBean errorTimesResult;
		private final Activity activity;
		private final double amount;
		final PaymentHelper paymentHelper;

		/**
		 * The Context goes to the BackgroundTask superclass; activity is used for the request and
		 * for the next payment step.
		 */
		PayErrorTimesTask(PaymentHelper paymentHelper, Context context,
						  Activity activity, double amount) {
			super(context);
			this.paymentHelper = paymentHelper;
			this.activity = activity;
			this.amount = amount;
		}

		@Override
		public void onSuccess() {
			if (errorTimesResult != null) {
				if (errorTimesResult.getStatus() == 200
						&& errorTimesResult.getContent() != null) {

					AppConfig.errorTimes=errorTimesResult.getContent().getErrPwdNum();
					AppLog.error("PaymentUtil", "MyConstants.errorTimes::::::"+AppConfig.errorTimes);
					// The balance check starts only after errorTimes is stored, so the later
					// confirm button sees the fresh count.
					paymentHelper.checkBalanceAndPay(activity, amount);

				} else if (errorTimesResult.getStatus() == 403
						|| errorTimesResult.getStatus() == 505) {
					PushInitializer.init(AppUtil2.getContext());
				} else if (errorTimesResult.getStatus() == 501) {
					AppUtil2.showToast(errorTimesResult.getMessage(),
							AppUtil2.getContext());
				} else if (errorTimesResult.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error,
							AppUtil2.getContext());
				}

			} else {
				// A null result, from a failed request or parse, shows the server-busy toast.
				AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
			}
		}

		@Override
		public void doInBackground() {
			Map<String, Object> content = new HashMap<String, Object>();
			content.put("userId", AppConfig.userId);
			content.put("pwdType", 1);
			Map<String, Object> map = new HashMap<String, Object>();
			String inCode = "50054";
			map.put("inCode", inCode);
			map.put("tokenId", AppConfig.tokenId);
			map.put("content", content);

			try {
				String jsonBody = HttpManager.postJson(activity, map);
				errorTimesResult = HttpManager.parseBean(jsonBody, DeterminePawNunBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

}
