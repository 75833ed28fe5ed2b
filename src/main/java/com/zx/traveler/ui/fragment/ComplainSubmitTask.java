/*
 * Sends the filled complaint form to the server off the UI thread and reports the outcome back on
 * it. doInBackground copies the fragment's fields, which onClick sets just before execute, into a
 * request with inCode 190010 and keeps the parsed reply in result. onSuccess then closes the
 * fragment's progress dialog and picks a message or action from the reply's status.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.ComplainResultBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class ComplainSubmitTask extends BackgroundTask {
	final OrderComplainFragment owner;
	/**
	 * Stays null when posting or parsing throws, which onSuccess reports as a busy server.
	 */
	private ComplainResultBean result;

	ComplainSubmitTask(OrderComplainFragment orderComplainFragment, Context context) {
		super(context);
		owner = orderComplainFragment;
	}

	@Override
	public void onSuccess() {
		if(owner.progressDialog != null && owner.progressDialog.isShowing()){
			owner.progressDialog.dismiss();
		}
		if(result != null){
			// Only status 200 together with success flag "Y" counts as accepted, and the host is
			// told with page type 2. Any status other than 200, 403, 505, 501 and 500 shows
			// nothing.
			if(result.getStatus() == 200 && "Y".equals(result.getContent().getSuccessFlag())){
				AppUtil2.showToast("投诉信息提交成功", AppUtil2.getContext());
				owner.listener.onComplainSubmitted(2);
			} else if(result.getStatus() == 403 || result.getStatus() == 505){
				PushInitializer.init(AppUtil2.getContext());
			} else if(result.getStatus() == 501){
				AppUtil2.showToast(result.getMessage(), AppUtil2.getContext());
			} else if(result.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(AppUtil2.getString2(R.string.server_busy), 
				AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> requestMap = new HashMap<String, Object>();
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("cName", AppConfig.userName);
		contentMap.put("cPhone", AppConfig.userPhone);
		contentMap.put("objectType", 1);
		contentMap.put("relateOrder",owner. relateOrder);
		contentMap.put("bcLeader", owner.bcLeader);
		contentMap.put("bcBillId", owner.bcBillId);
		// Comma-joined codes of the types confirmed in the type dialog, for example "3,7".
		contentMap.put("complaintType", owner.getComplainTypeCodes());
		contentMap.put("complaintContent", owner.complaintContent);
		contentMap.put("pictureId", owner.pictureId);
		contentMap.put("pictureAddress", owner.pictureAddress);
		contentMap.put("cUserId", AppConfig.userId);
		contentMap.put("complaintUserType", owner.complaintUserType);
		requestMap.put("inCode", "190010");
		requestMap.put("tokenId", AppConfig.tokenId);
		requestMap.put("content", contentMap);
		try {
			result = HttpManager.parseJson(HttpManager.postJson(AppUtil2.getContext(),
					requestMap), ComplainResultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
