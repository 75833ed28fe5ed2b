/*
 * Loads a list of saved road addresses for AddDetailAddressActivity in the background and writes
 * the outcome into that activity's fields. doInBackground posts a JSON request with the user id, a
 * count of 10 and the activity's addressType, and parses the reply into SelectCarBean. onSuccess
 * then rebuilds activity.selectedItems and sets activity.state. On a status-200 reply with
 * content, or on any failure, it calls activity.onComplete; the adapter is refreshed only after a
 * reply with content.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.traveler.bean.SelectCarBean;
import com.zx.traveler.bean.SelectCarContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadRoadListTask extends BackgroundTask {
	/**
	 * Stays null if the request or parsing throws; onSuccess treats null like a failed reply.
	 */
	private SelectCarBean response;

	final AddDetailAddressActivity activity;
	/**
	 * 0 appends items in reply order; any other value inserts each at the front, reversing them:
	 * [a, b, c] becomes [c, b, a].
	 */
	private final int loadMode;

	LoadRoadListTask(final AddDetailAddressActivity activity, final Context context, final int i) {
		super(context);
		this.activity = activity;
		loadMode = i;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.status == 200) {
				// A status-200 reply without content changes nothing and does not call onComplete.
				if (response.getContent() != null) {

					// hasNext from the reply decides whether the activity may load more.
					activity.needRefresh = response.getContent().isHasNext();

					// Cleared on every answer, so a count of 0 empties the list.
					activity.selectedItems.clear();
					if (response.getContent().getCount() > 0) {
						final List<SelectCarContentItemBean> listItem = response.getContent().getItems();
						if (loadMode == 0) {
							activity.selectedItems.addAll(listItem);
						} else {
							for (final SelectCarContentItemBean bean : listItem) {
								activity.selectedItems.addFirst(bean);
							}
						}
					}
					// state becomes 4 when the rebuilt list is empty and 5 otherwise.
					if (activity.selectedItems.size() == 0) {
						activity.state = 4;
					} else {
						activity.state = 5;
					}

					activity.onComplete();
					activity.addressAdapter.notifyDataSetChanged();

				}
			} else {

				// On a non-200 status the current items are kept; state is 3 only if there are
				// none.
				if (activity.selectedItems.size() == 0) {
					activity.state = 3;
				} else {
					activity.state = 5;
				}
				activity.onComplete();
				AppLog.error("AddDetailAddressActivity", "error");
				Toast.makeText(activity.getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			if (activity.selectedItems.size() == 0) {
				activity.state = 3;
			} else {
				activity.state = 5;
			}
			activity.onComplete();
		}
	}

	@Override
	public void doInBackground() {

		// Request fields go in a nested content map inside an envelope carrying inCode and the
		// token.
		final Map<String, Object> content = new HashMap<String, Object>();

		content.put("userId", AppConfig.userId);
		content.put("count", "10");
		content.put("roadType", activity.addressType);
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "40062");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			final String response1 = HttpManager.postJson(activity, map);
			response = HttpManager.parseJson(response1, SelectCarBean.class);
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}
}
