/*
 * Loads the initial data for activity.orderId (inCode 50039) and fills PayforOrderActivity's
 * header and amount field. doInBackground only posts and parses into initDataResult. onSuccess,
 * which runs afterwards, loads the user picture through activity.imageLoader with
 * activity.headImageOptions and sets the owner name. For errors, 403 and 505 call
 * PushInitializer.init, 501 shows the server message, and 500 or a null reply show fixed strings.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.PayforInitDataBean;
import com.zx.traveler.bean.PayforInitDataBean.PayforInitDataContentBean.SubjectItem;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PayforInitTask extends BackgroundTask {

	private PayforInitDataBean initDataResult;
	final PayforOrderActivity activity;

	PayforInitTask(PayforOrderActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (initDataResult != null) {
			if (initDataResult.getStatus() == HttpURLConnection.HTTP_OK) {
				if (initDataResult.getContent() != null) {
					activity.imageLoader.displayImage(initDataResult.getContent()
							.getUserPicture(), activity.headIcon, activity.headImageOptions);
					activity.carOwnerName.setText(initDataResult.getContent()
							.getUserName());
					List<SubjectItem> subjectlists = initDataResult
							.getContent().getSubjectIds();
					if ((subjectlists != null) && (subjectlists.size() > 0)) {
						// Only the first subject item's amountFee is used, and it is stored in
						// hundredths. A null or empty list leaves moneyEdit untouched.
						double totalMoney = subjectlists.get(0).getAmountFee();
						// Dividing by 100 gives the display value, so 2550 shows as "25.5" through
						// double-to-string concatenation. Any fee below 1, including 0, clears the
						// field instead of showing 0.0.
						if (totalMoney / 100 < 0.01) {
							activity.moneyEdit.setText("");
						} else {
							activity.moneyEdit.setText(totalMoney / 100 + "");
						}
					}
				}
			} else if (initDataResult.getStatus() == 403
					|| initDataResult.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (initDataResult.getStatus() == 501) {
				AppUtil2.showToast(initDataResult.getMessage(), AppUtil2.getContext());
			} else if (initDataResult.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> testcontent = new HashMap<String, Object>();
		testcontent.put("orderId", activity.orderId);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50039");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", testcontent);
		try {
			String jsonBody = HttpManager.postJson(activity,
					map);
			initDataResult = HttpManager.parseBean(jsonBody,
					PayforInitDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
