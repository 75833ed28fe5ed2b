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
 * 记录首页列表里拨打的电话（inCode 50059，sourceType 1）。
 */
class CarSourceRecordTask extends BackgroundTask {
	final IndexActivityListAdapter adapter;
	private final Activity activity;
	private final ItemsBean item;
	private final String ifCall;
	private RecordphoneBean response;

	CarSourceRecordTask(IndexActivityListAdapter adapter, Activity activity, ItemsBean item, String ifCall, Context context) {
		super(context);
		this.adapter = adapter;
		this.activity = activity;
		this.item = item;
		this.ifCall = ifCall;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", AppConfig.userId);
		params.put("sourceType", 1);
		params.put("userPhone", AppConfig.userPhone);
		params.put("sourceId", item.getCarSourceId());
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
