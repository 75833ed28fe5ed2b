package com.zx.traveler.adapter;

import android.app.Activity;
import android.content.Context;

import com.zx.traveler.bean.ItemsBean;
import com.zx.traveler.bean.RecordphoneBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录首页列表里拨打的电话（inCode 50059）：车源 sourceType 1，货源 sourceType 2（GoodsRecordTask）。
 */
class CarSourceRecordTask extends BackgroundTask {
	final IndexActivityListAdapter adapter;
	private final Activity activity;
	private final ItemsBean item;
	private final String ifCall;
	private final int sourceType;
	private final String sourceId;
	private RecordphoneBean response;

	CarSourceRecordTask(IndexActivityListAdapter adapter, Activity activity, ItemsBean item, String ifCall, Context context) {
		this(adapter, activity, item, ifCall, context, 1, item.getCarSourceId());
	}

	CarSourceRecordTask(IndexActivityListAdapter adapter, Activity activity, ItemsBean item, String ifCall, Context context,
			int sourceType, String sourceId) {
		super(context);
		this.adapter = adapter;
		this.activity = activity;
		this.item = item;
		this.ifCall = ifCall;
		this.sourceType = sourceType;
		this.sourceId = sourceId;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", AppConfig.userId);
		params.put("sourceType", sourceType);
		params.put("userPhone", AppConfig.userPhone);
		params.put("sourceId", sourceId);
		params.put("linkMan", item.getBlinkMan());
		params.put("linkPhone", item.getBlinkPhone());
		params.put("ifCall", ifCall);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50059");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", params);
		try {
			response = HttpManager.parseBean(HttpManager.postJson(activity, map), RecordphoneBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
	}
}
