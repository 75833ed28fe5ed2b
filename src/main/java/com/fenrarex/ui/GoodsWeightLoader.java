/*
 * Fetches one order's detail on a background thread and copies its goods weight into the owning
 * insurance screen. doInBackground posts a request keyed by the insurance bean's order number and
 * stores the parsed reply in orderDetail. onSuccess reads that field and writes to the activity's
 * item list, detail bean, goodsWeight and insurance bean, so those activity fields must exist
 * before the task runs.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.OrderDetailBean;
import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取货物保价时 的货物重量
 * 
 */
class GoodsWeightLoader extends BackgroundTask {

	final ApplyInsuranceNewActivity activity;
	private OrderDetailBean orderDetail;
	
	GoodsWeightLoader(ApplyInsuranceNewActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess() {
		// A failed request or parse leaves orderDetail null, so the activity is only changed when
		// the reply has status 200 and at least one row.
		if(orderDetail != null && orderDetail.status == 200
				&& (orderDetail.getContent() != null) && orderDetail.getContent().getNumRows() > 0){
			List<OrderDetailContentItemBean> orderDetailItems = orderDetail.getContent().getItems();
			activity.orderDetailItems.addAll(orderDetailItems);
			// Items are appended, so index 0 is the first item in the activity's list, which is an
			// older entry if the list was already filled.
			activity.orderDetailBean = activity.orderDetailItems.get(0);
			activity.goodsWeight = activity.orderDetailBean.getGoodsWeight();
			activity.insuranceBean.setGoodsWeight(activity.goodsWeight);
			AppLog.error("ApplyInsuranceNewActivity", "goodsWeight====="+activity.orderDetailBean.getGoodsWeight());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> mapBody = new HashMap<String, Object>();
		mapBody.put("orderId", activity.insuranceBean.getOrderNumber());
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("inCode", "30006");
		dataMap.put("tokenId", AppConfig.tokenId);
		dataMap.put("content", mapBody);
		
		try {
			String josnBody = HttpManager.postJson(activity,dataMap);
			AppLog.debug("ApplyInsuranceNewActivity", "josnBody:"+josnBody);
			// Any exception is only printed, which leaves orderDetail null for onSuccess.
			orderDetail = HttpManager.parseJson(josnBody, OrderDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
