/*
 * Loads one page of the user's invite records in the background and merges it into
 * InviteFriendRecodeActivity's list on the UI side. doInBackground posts a request built from the
 * activity's page index and title type. onSuccess reads the parsed response and updates records,
 * isLoading (whether more pages exist), loadState and the list view. Mode 0 appends the page to
 * the list and mode 1 replaces the list with it.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.InviteFriendHadBean;
import com.zx.traveler.bean.InviteFriendHadItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class InviteRecodeTask extends BackgroundTask {

	final InviteFriendRecodeActivity activity;
	private final int mode;
	/**
	 * Null when the request or parsing threw, which onSuccess handles the same way as a busy
	 * server.
	 */
	private InviteFriendHadBean response;

	InviteRecodeTask(final InviteFriendRecodeActivity activity,
			final Context context, final int mode) {
		super(context);
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess() {
		// loadState becomes 3 when nothing is shown yet and 5 when earlier records remain visible;
		// every failure branch below repeats this rule.
		if (response == null) {
			if (activity.records.size() == 0) {
				activity.loadState = 3;
			} else {
				activity.loadState = 5;
			}
			activity.refreshViews();
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		} else if (response.getStatus() == 200) {
			// A 200 status with no content changes nothing and does not refresh the views.
			if (response.getContent() != null) {

				activity.isLoading = response.getContent().isHasNext();
				// A total of zero adds no items, so the list keeps what it had; even in mode 1 the
				// old records are not cleared.
				if (response.getContent().getTotalNum() > 0) {
					final List<InviteFriendHadItemBean> items = response
							.getContent().getItems();
					if (this.mode == 0) {
						activity.records.addAll(items);
					} else if (this.mode == 1) {
						activity.records.clear();
						activity.records.addAll(items);
					}
				}

				if (activity.records.size() > 0) {
					activity.loadState = 5;
				} else {
					activity.loadState = 4;
				}
				activity.refreshViews();

				activity.adapter.notifyDataSetChanged();
				// The adapter is attached only on the first successful load.
				if (activity.listView.getAdapter() == null) {
					activity.listView.setAdapter(activity.adapter);
				}
			}
		} else if (response.getStatus() == 403 || response.getStatus() == 505) {
			// Statuses 403 and 505 re-run PushInitializer and set loadState as other failures do.
			PushInitializer.init(AppUtil2.getContext());
			if (activity.records.size() == 0) {
				activity.loadState = 3;
			} else {
				activity.loadState = 5;
			}
			activity.refreshViews();
		} else {
			// Only 501 shows the server's own message and 500 a fixed error text; other statuses
			// update state without a toast.
			if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
			if (activity.records.size() == 0) {
				activity.loadState = 3;
			} else {
				activity.loadState = 5;
			}
			activity.refreshViews();
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("page", activity.pageIndex);
		// The page size is fixed at ten records.
		contentMap.put("count", "10");
		// Title type 2 filters to result code "2", the code the adapter labels as verified.
		if (activity.titleType == 2) {
			contentMap.put("inviteResult", "2");
		}
		contentMap.put("inviteBillId", AppConfig.userPhone);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("inCode", "50081");
		dataMap.put("tokenId", AppConfig.tokenId);
		dataMap.put("content", contentMap);

		try {
			final String jsonBody = HttpManager.postJson(activity, dataMap);
			this.response = HttpManager.parseBean(jsonBody,
					InviteFriendHadBean.class);
			Log.e("InviteFriendRecodeActivity", "jsonBody:" + jsonBody);
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}
}
