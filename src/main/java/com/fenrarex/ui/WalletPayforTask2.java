/*
 * Background task that pays for the activity's order from the wallet with the given password. It
 * then opens CashAdvanceDetailActivity for a result, with payforState telling whether payment
 * succeeded. doInBackground fills response, and onSuccess, which must run after it, first closes
 * the activity's progress dialog and then branches on the status.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.R;
import com.zx.traveler.bean.WalletPayforBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

// 钱包支付线程
class WalletPayforTask2 extends BackgroundTask {
	private WalletPayforBean response;
	final PayforOrderActivity activity;
	private final String payMoney;
	private final String password;

	WalletPayforTask2(PayforOrderActivity activity, Context context,
			String payMoney, String pwd) {
		super(context);
		this.activity = activity;
		this.payMoney = payMoney;
		this.password = pwd;
	}

	@Override
	public void onSuccess() {
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (response != null) {
			Bundle bunlde = new Bundle();
			if (response.getStatus() == 200) {
				AppUtil2.showToast(response.getContent().getFlag(),
						AppUtil2.getContext());
				bunlde.putBoolean("payforState", true);
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// For 403 and 505 the method returns before anything is bundled, so no detail
				// screen opens.
				PushInitializer.init(AppUtil2.getContext());
				return;
			} else {
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(),
							AppUtil2.getContext());
				} else if (response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error,
							AppUtil2.getContext());
				}
				// Any other status records failure, even when no toast is shown, and the detail
				// screen still opens.
				bunlde.putBoolean("payforState", false);
			}
			bunlde.putString("payMoney", payMoney);

			bunlde.putBoolean("isPayforOrder", true);

			// Request code 567 is the code the activity sees when the detail screen returns its
			// result.
			IntentUtil.startActivityForResult(activity,
					CashAdvanceDetailActivity.class,
					567, bunlde);
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("orderId", activity.orderId);
		content.put("billId", AppConfig.userPhone);
		content.put("businessTypes", 1);
		// The amount goes to fen but is boxed as a double: "0.29" becomes 29.0, because rounding
		// absorbs the 28.999999999999996 from the multiplication.
		content.put("payMoney", (double) Math.round(Double.valueOf(payMoney) * 100));
		content.put("password", password);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50038");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String postJson = HttpManager.postJson(activity, map);
			// Exceptions are only printed; response stays null, and onSuccess then shows the busy
			// toast without opening any screen.
			response = HttpManager.parseBean(postJson, WalletPayforBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
