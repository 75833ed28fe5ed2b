/*
 * Loads one special line's details by zxLineId and shows the company name and icon. doInBackground
 * posts a request with the activity's zxLineId and parses the reply into result. onSuccess then
 * reads result, so BackgroundTask must run the two in that order. A null result, any status but
 * 200, or missing content leaves the views untouched.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.SpecialLineDetailBean;
import com.zx.traveler.bean.SpecialLineDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SpecialLineDetailTask extends BackgroundTask {

	final SpecialLineDetailActivity activity;
	private SpecialLineDetailBean result;

	SpecialLineDetailTask(SpecialLineDetailActivity activity, Context c) {
		super(c);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (result != null && result.getStatus() == 200) {
			if (result.getContent() != null) {
				List<SpecialLineDetailContentItemBean> items = result.getContent().getItems();
				// Only the first item feeds the header views; the items list is expected to hold
				// at least one entry.
				activity.companyNameView.setText(items.get(0).getCompanyName());
				String companyUrl = items.get(0).getCompanyUrl();
				activity.imageLoader.displayImage(companyUrl, activity.detailIconView, activity.displayOptions);
			}
		}

	}

	@Override
	public void doInBackground() {
		Map<String, Object> data = new HashMap<String, Object>();

		data.put("zxLineId", activity.zxLineId);

		Map<String, Object> allData = new HashMap<String, Object>();
		allData.put("inCode", "180001");
		allData.put("tokenId", AppConfig.tokenId);
		allData.put("content", data);

		try {
			// 取后台数据
			String josnBody = HttpManager.postJson(activity, allData);
			AppLog.debug("AppraiseAllInfoManagerActivity", "josnBody:" + josnBody);
			result = HttpManager.parseBean(josnBody, SpecialLineDetailBean.class);
		} catch (Exception e) {
			// Any network or parse failure is printed and leaves result null, which onSuccess
			// ignores.
			e.printStackTrace();
		}

	}
}
