/*
 * Background task that attaches an already uploaded receipt picture to the activity's current
 * order and reloads the order on success. It takes the flow id and picture URL from the PhotoBean
 * passed in and sends them with the order id and the car owner id. doInBackground stores the reply
 * in activity.uploadReturn, and onSuccess reads it.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.bean.UploadReturnBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class ReceiptPictureSubmitTask extends BackgroundTask {

	final OrderDetailActivity activity;

	private final PhotoBean photoBean;

	ReceiptPictureSubmitTask(OrderDetailActivity activity, Context context,
			PhotoBean photoBean) {
		super(context);
		this.activity = activity;
		this.photoBean = photoBean;
	}

	@Override
	public void onSuccess() {
		// A null reply shows nothing. A non-200 status or missing content shows the fixed message
		// that the receipt photo was already uploaded and cannot be changed.
		if (activity.uploadReturn != null) {
			if (activity.uploadReturn.getStatus() == 200 && activity.uploadReturn.getContent() != null) {
				Toast.makeText(activity, activity.uploadReturn.getContent().getInfo(), Toast.LENGTH_LONG).show();
				// The views and items are cleared before loadOrderData, so the reload starts from
				// empty.
				activity.bottomLayout.removeAllViews();
				activity.orderItems.clear();
				activity.loadOrderData();
			} else{
				Toast.makeText(activity, "您已经上传了回单照片，不能修改！", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("orderId", activity.orderItem.getOrderId());
		// photoBean.getContent() is read twice without a null check, so the caller must pass a
		// bean whose content is set.
		map.put("receiptPicId", photoBean.getContent().getFlowId());
		map.put("receiptPicUrl", photoBean.getContent().getPictureUrl());
		// userId here is the order's car owner id, not AppConfig.userId as in the other tasks.
		map.put("userId", activity.orderItem.getCarsOwerId());
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "50400");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		AppLog.error("OrderDetailActivity", "map2:" + map2.toString());
		try {
			String josnBody = HttpManager.postJson(activity, map2);
			activity.uploadReturn = HttpManager.parseBean(josnBody,
					UploadReturnBean.class);
			AppLog.error("OrderDetailActivity", "josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
