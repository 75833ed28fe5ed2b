/*
 * Fetches one page of the user's collected cars for MyCollectedCarsActivity2 and merges it into
 * carList, appending for mode 0 and replacing for any other mode. doInBackground sends the user id
 * with the activity's currentPage as it stands when the request is built. onSuccess then sets
 * hasMore and viewState and notifies the adapter. An empty list after a successful load closes the
 * screen with RESULT_CODE_CHANGED unless selectAllFlag is set.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCollectedCarsBean;
import com.zx.traveler.bean.MyCollectedCarsBean.CollectedCarItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MyCollectedCarsLoadTask extends BackgroundTask {
	private MyCollectedCarsBean response;
	final MyCollectedCarsActivity2 activity;
	private final int refreshMode; // 刷新模式。0:获取更多;1:重新拉取

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					// hasMore is taken from the reply before the list changes, and
					// LoadMoreRunnable checks it to decide whether to request another page.
					activity.hasMore = response.getContent().isHasNext();
					// A replacing refresh always clears the old items, even when totalNum is 0.
					if (refreshMode != 0) {
						activity.carList.clear();
					}
					// Items are added only when totalNum is positive, so a mode-0 reply with
					// totalNum 0 leaves carList as it was.
					if (response.getContent().getTotalNum() > 0) {
						List<CollectedCarItemBean> items = response.getContent()
								.getItems();
						if (refreshMode == 0) {
							activity.carList.addAll(items);
						} else {
							activity.carList.clear();
							activity.carList.addAll(items);
						}

					}
					if (activity.carList.size() == 0) {
						activity.viewState = 4;
						// CarDeleteTask2 sets selectAllFlag to false before it reloads, so when a
						// delete leaves no cars, this branch finishes the activity.
						if (!activity.selectAllFlag) {
							activity.setResult(MyCollectedCarsActivity2.RESULT_CODE_CHANGED);
							activity.finish();
						}
					} else {
						activity.viewState = 5;
					}
					activity.updateStateViews();
					activity.adapter.notifyDataSetChanged();
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// On 403 or 505 push is re-initialised and the view state is set as for other
				// failures.
				PushInitializer.init(AppUtil2.getContext());
				if (activity.carList.size() == 0) {
					activity.viewState = 3;
				} else {
					activity.viewState = 5;
				}
				activity.updateStateViews();
			} else {
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
				} else if (response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				}
				if (activity.carList.size() == 0) {
					activity.viewState = 3;
				} else {
					activity.viewState = 5;
				}
				activity.viewState = 3;

				activity.updateStateViews();
			}
		} else {
			
			AppUtil2.showToast(activity.getString(R.string.server_busy),
					AppUtil2.getContext());
			if (activity.carList.size() == 0) {
				activity.viewState = 3;
			} else {
				activity.viewState = 5;
			}
			activity.updateStateViews();
		}

	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("ctUserId", AppConfig.userId);
		// page is read from currentPage when the request is built, so currentPage must be set
		// before the task runs; count is fixed at 5.
		content.put("page", String.valueOf(activity.currentPage));
		content.put("count", "5");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "60088");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);
		try {
			String jsonString = HttpManager.postJson(activity, params);

			response = HttpManager.parseBean(
					jsonString, MyCollectedCarsBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	MyCollectedCarsLoadTask(MyCollectedCarsActivity2 activity, Context context,
			int refreshMode) {
		super(context);
		this.activity = activity;
		this.refreshMode = refreshMode;
	}
}
