package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.MyOrderCountBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页订单数：按当前版本取待处理、进行中和历史订单数，写入缓存后由首页显示。
 */
class OrderCountTask extends BackgroundTask {
	final SearchMode_IndexActivity activity;
	private final int version;
	private MyOrderCountBean response;

	OrderCountTask(SearchMode_IndexActivity activity, Context context, int version) {
		super(context);
		this.activity = activity;
		this.version = version;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("version", version);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50086");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String jsonBody = HttpManager.postJson(activity, map);
			response = HttpManager.parseBean(jsonBody, MyOrderCountBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
		// Only a good answer is cached and shown; loadOrderCounts then reads it back from the cache.
		if (response != null && response.getStatus() == 200 && response.getContent() != null) {
			BaseActivity.appHelper.putJSONObject(version == 1 ? "carsOrderCount" : "goodsOrderCount",
					JsonUtils.toJsonObject(response.getContent()));
			if (version == AppConfig.currentVersion) {
				activity.loadOrderCounts();
			}
		}
	}
}
