package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.IndexListBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页列表：车主版拉取最新货源，货主版拉取最新车源。每次取下一页，结果接在列表后面并写入缓存。
 */
class IndexListTask extends BackgroundTask {
	final SearchMode_IndexActivity activity;
	private IndexListBean response;
	private final int version;
	private int pageNo;

	IndexListTask(SearchMode_IndexActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.version = AppConfig.currentVersion;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("version", version);
		content.put("pageSize", 20);
		pageNo = activity.itemsBeans.size() / 20 + 1;
		content.put("pageNo", pageNo);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50001");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String jsonBody = HttpManager.postJson(activity, map);
			response = HttpManager.parseBean(jsonBody, IndexListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.pullRefreshView.onRefreshComplete();
		if (activity.itemsBeans == null) {
			return;
		}
		if (response == null) {
			AppUtil2.showToast(com.zx.traveler.R.string.server_busy, activity);
		} else if (response.getStatus() == 200 && response.getContent() != null
				&& response.getContent().getItems() != null) {
			int keep = (pageNo - 1) * 20;
			if (activity.itemsBeans.size() > keep) {
				activity.itemsBeans.subList(keep, activity.itemsBeans.size()).clear();
			}
			activity.itemsBeans.addAll(response.getContent().getItems());
			activity.listAdapter.notifyDataSetChanged();
			BaseActivity.appHelper.putJSONArray(version == 1 ? "newGoodsItems" : "newCarsItems",
					JsonUtils.toJsonArray(activity.itemsBeans));
		} else if (response.getStatus() != 200) {
			AppUtil2.showToast(response.getMessage(), activity);
		}
	}
}
