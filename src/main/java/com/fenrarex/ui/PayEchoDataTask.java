/*
 * Requests the user's profile data for the current user type and shows the first returned item's
 * picture and contact name in the payment screen's header. Status handling matches the other
 * request tasks: 403 or 505 re-initialise push, 501 shows the server message, and 500 or a missing
 * response show fixed error texts.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.EchoDataBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class PayEchoDataTask extends BackgroundTask {
	private EchoDataBean echoData;
	final PayActivity activity;

	PayEchoDataTask(PayActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (echoData != null) {
			if (echoData.getStatus() == 200) {
				if (echoData.getContent() != null) {
					// The value of getUserPrice is passed as the image URI to the image loader,
					// and only the first item is used.
					activity.imageLoader.displayImage(echoData.getContent().getItems().get(0).getUserPrice(), activity.headIcon, activity.headImageOptions);
					activity.carOwnerName.setText(echoData.getContent().getItems().get(0).getLinkMan());
				}
			} else if (echoData.getStatus() == 403 || echoData.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (echoData.getStatus() == 501) {
				AppUtil2.showToast(echoData.getMessage(), AppUtil2.getContext());
			} else if (echoData.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> inmap = new HashMap<String, Object>();
		inmap.put("userId", AppConfig.userId);
		inmap.put("userType", activity.userType);

		Map<String, Object> rs = new HashMap<String, Object>();
		rs.put("inCode", "60001");
		rs.put("tokenId", AppConfig.tokenId);
		rs.put("content", inmap);
		try {
			String jsonBody = HttpManager.postJson(activity, rs);
			echoData = HttpManager.parseBean(jsonBody, EchoDataBean.class);
			// Logged only after parsing succeeds, so nothing is logged when postJson or parseBean
			// throws.
			Log.e(PayActivity.LOG_TAG, "jsonBody:" + jsonBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
