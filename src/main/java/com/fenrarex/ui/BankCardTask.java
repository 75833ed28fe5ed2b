/*
 * Loads the user's bound bank card in the background and moves the activity's page between states.
 * onSuccess appends a returned card to activity.boundCards, sets activity.pageState and calls
 * updatePageState, refreshing the adapter after a status-200 reply. A status-200 reply with no
 * cards gives pageState 4, any other outcome with no cards gives 3, and 5 is used whenever
 * boundCards is not empty.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.BoundBankCardBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡查询任务
 */
class BankCardTask extends BackgroundTask {

	BankCardTask(BankCardActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					// The card is appended rather than replacing the list, so boundCards keeps
					// whatever it held before this run.
					activity.boundCards.add(response.getContent());
				} else {
					// Overwritten just below by the size check, which sets 4 or 5 from boundCards
					// alone.
					activity.pageState = 4;
				}

				if (activity.boundCards.size() == 0) {
					activity.pageState = 4;
				} else {
					activity.pageState = 5;
				}
				activity.updatePageState();
				activity.adapter.notifyDataSetChanged();
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// For 403 or 505, push is re-initialised and pageState follows the same rule as
				// below.
				PushInitializer.init(activity);
				if (activity.boundCards.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.updatePageState();
			} else {
				if (activity.boundCards.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.updatePageState();
				// Status 501 shows the server's own message, and any other remaining status shows
				// the generic server-error toast.
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(),
							activity.getApplicationContext());
				} else {
					AppUtil2.showToast(R.string.server_error,
							activity.getApplicationContext());
				}
			}
		} else {
			if (activity.boundCards.size() == 0) {
				activity.pageState = 3;
			} else {
				activity.pageState = 5;
			}
			AppUtil2.showToast(R.string.server_busy,
					activity.getApplicationContext());
			activity.updatePageState();
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "60006");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String jsonBody = HttpManager.postJson(activity, map);
			AppLog.debug("MyCarSourceActivity", "josnBody:" + jsonBody);
			response = HttpManager.parseBean(jsonBody, BoundBankCardBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final BankCardActivity activity;
	private BoundBankCardBean response;
}
