/*
 * Fetches one page of special lines for the activity's chosen origin, destination and company
 * name, then appends it and updates the page state. doInBackground posts page pageIndex with 10
 * rows per request and parses the reply into result. onSuccess reads it afterwards and saves
 * hasNext into isRefreshing for the load-more runnables. Items are only ever appended, so a fresh
 * search must clear contentItems and reset pageIndex before running this task.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.SpecialLineBean;
import com.zx.traveler.bean.SpecialLineContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 专线列表任务 */
class SpecialLineTask extends BackgroundTask {

	final SpecialLineActivity activity;
	private SpecialLineBean result;
	private final String companyName;

	SpecialLineTask(SpecialLineActivity activity, Context c, String companyName) {
		super(c);
		this.activity = activity;
		this.companyName = companyName;
	}

	@Override
	public void onSuccess() {
		if (result != null) {
			if (result.getStatus() == 200) {
				if (result.getContent() != null) {

					// hasNext is stored before any items are added and decides whether the next
					// load-more call requests another page.
					activity.isRefreshing = result.getContent().isHasNext();

					// Rows are appended only when numRows is positive and the item list is
					// non-null.
					if (result.getContent().getNumRows() > 0) {
						List<SpecialLineContentItemBean> contents = result.getContent().getItems();
						if (contents != null) activity.contentItems.addAll(contents);
					}

					// The state follows the whole accumulated list, not this page: an empty later
					// page keeps state 5 when earlier rows exist.
					if (activity.contentItems.size() == 0) {
						activity.pageState = 4;
						// 无数据
					} else {
						activity.pageState = 5;
					}

					activity.updateStateViews();
					activity.adapter.notifyDataSetChanged();

				}
			} else if ((result.getStatus() == 403) || (result.getStatus() == 505)) {
				// 403 and 505 re-run PushInitializer.init and set state 3 with no toast.
				PushInitializer.init(activity);
				activity.pageState = 3;
				activity.updateStateViews();
			} else {
				// Every other non-200 status sets state 3 and toasts the server's message for 501,
				// or server_error otherwise.
				activity.pageState = 3;
				activity.updateStateViews();
				if (result.getStatus() == 501) {
					AppUtil2.showToast(result.getMessage(), activity.getApplicationContext());
				} else {
					AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
				}
			}

		} else {
			// With no reply at all, rows already loaded stay in state 5 and only an empty list
			// falls to state 3; server_busy is shown either way.
			if (activity.contentItems.size() == 0) {
				activity.pageState = 3;
			} else {
				activity.pageState = 5;
			}
			AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
			activity.updateStateViews();
		}

	}

	@Override
	public void doInBackground() {
		Map<String, Object> data = new HashMap<String, Object>();

		data.put("sourceProvince", activity.sourceProvinceId);
		data.put("sourceRegion", activity.sourceCityId);
		data.put("sourceCounty", activity.sourceCountyId);

		data.put("desProvince", activity.destProvinceId);
		data.put("desRegion", activity.destCityId);
		data.put("desCounty", activity.destCountyId);

		data.put("companyName", companyName);
		data.put("page", activity.pageIndex);
		// Page size is fixed at 10 rows per request.
		data.put("count", 10);

		Map<String, Object> allData = new HashMap<String, Object>();
		allData.put("inCode", "180000");
		allData.put("tokenId", AppConfig.tokenId);
		allData.put("content", data);

		try {

			// 取后台数据
			String josnBody = HttpManager.postJson(activity, allData);
			AppLog.debug("SpecialLineActivity", "josnBody:" + josnBody);
			result = HttpManager.parseBean(josnBody, SpecialLineBean.class);
		} catch (Exception e) {
			// A failed post or parse is printed and leaves result null, which the last branch of
			// onSuccess handles.
			e.printStackTrace();
		}

	}
}
