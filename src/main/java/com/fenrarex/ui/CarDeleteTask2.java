/*
 * Deletes one collected car on the server for MyCollectedCarsActivity2 and, on success, resets
 * that screen and reloads from page one. doInBackground posts the request and stores the parsed
 * reply in response, and onSuccess reads that field. A request or parse that throws is only
 * printed, which leaves response null and leads to the busy toast.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CollectedCarsSendMsgBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class CarDeleteTask2 extends BackgroundTask {
	private CollectedCarsSendMsgBean response;
	final MyCollectedCarsActivity2 activity;
	private final String ctId;

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200
					&& "SUCESS".equals(response.getMessage())) {
				AppUtil2.showToast("删除收藏车辆成功", AppUtil2.getContext());
				// Success needs both status 200 and that exact message text. Selection state, the
				// pending deleteIds and the page counter are reset before loadPage(0), so the
				// reload starts from page 1 with an empty list.
				activity.selectAllFlag = false;
				activity.carList.clear();
				activity.selectedList.clear();
				activity.deleteIds = "";
				activity.allSelected = true;
				activity.selectAllIcon.setImageResource(R.drawable.img_unselected);
				activity.currentPage = 1;
				activity.viewState = 1;
				activity.updateStateViews();
				activity.loadPage(0);
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// A 403 or 505 only re-initialises push and shows no toast. Statuses other than
				// 200, 403, 500, 501 and 505 show nothing, and neither does a 200 with any other
				// message.
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(activity.getString(R.string.server_busy),
					AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("ctId", ctId);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "60092");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);
		try {
			String jsonString = HttpManager.postJson(activity,
					params);

			response = HttpManager.parseBean(
					jsonString, CollectedCarsSendMsgBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	CarDeleteTask2(MyCollectedCarsActivity2 activity, Context context, String ctId) {
		super(context);
		this.activity = activity;
		this.ctId = ctId;
	}
}
