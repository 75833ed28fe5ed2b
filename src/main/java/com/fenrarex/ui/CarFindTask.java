/*
 * Searches collected cars by phone and plate number for MyCollectedCarsFindActivity and moves the
 * result into the activity's items list, its pageState and its adapter. doInBackground sends the
 * phone, the plate and the current userId, and onSuccess reads the parsed reply. Every branch that
 * reaches updatePageVisibility picks pageState from whether items ends up empty, so earlier
 * results stay on screen when a later search fails.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCollectedCarsFindBean;
import com.zx.traveler.bean.MyCollectedCarsFindBean.CollectedCarFindItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CarFindTask extends BackgroundTask {
	private MyCollectedCarsFindBean response;
	final MyCollectedCarsFindActivity activity;
	private final String phone;
	private final String plateNumber;

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					// numRows drives the replacement: a positive count swaps in the returned
					// items, zero clears them and shows a toast, and a negative count leaves the
					// previous items in place.
					if (response.getContent().getNumRows() > 0) {
						activity.items.clear();
						List<CollectedCarFindItemBean> data = response
								.getContent().getItems();
						activity.items.addAll(data);
					} else if (response.getContent().getNumRows() == 0) {
						activity.items.clear();
						Toast.makeText(activity, "没查询到相关记录!", Toast.LENGTH_SHORT)
								.show();
					}
					// After a successful reply an empty list gives state 4 and a non-empty one
					// gives 5. The failure paths below use 3 rather than 4 for an empty list.
					if (activity.items.size() == 0) {
						activity.pageState = 4;
					} else {
						activity.pageState = 5;
					}
					activity.updatePageVisibility();
					// notifyDataSetChanged runs only on this path, since no other path changes
					// items.
					activity.adapter.notifyDataSetChanged();
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
				if (activity.items.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.updatePageVisibility();
			} else {
				// Only 501 and 500 raise a toast here; any other status just updates the page
				// state.
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
				} else if (response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				}
				if (activity.items.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.updatePageVisibility();
			}
		} else {
			
			AppUtil2.showToast(activity.getString(R.string.server_busy),
					AppUtil2.getContext());
			if (activity.items.size() == 0) {
				activity.pageState = 3;
			} else {
				activity.pageState = 5;
			}
			activity.updatePageVisibility();
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("phone", phone);
		content.put("plateNumber", plateNumber);
		content.put("userId", AppConfig.userId);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "130018");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);
		try {
			String jsonString = HttpManager.postJson(activity, params);

			response = HttpManager.parseBean(
					jsonString, MyCollectedCarsFindBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	CarFindTask(MyCollectedCarsFindActivity activity, Context context, String phone,
			String plateNumber) {
		super(context);
		this.activity = activity;
		this.phone = phone;
		this.plateNumber = plateNumber;
	}
}
