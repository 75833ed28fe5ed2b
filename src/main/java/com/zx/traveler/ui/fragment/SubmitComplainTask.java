/*
 * Sends the filled-in complaint and reports the outcome. doInBackground reads the form fields that
 * OrderComplainFragment2 copied on commit, plus the joined type keys and the uploaded photo's id
 * and address, and posts them with inCode 190010. onSuccess closes the progress dialog and acts on
 * the parsed reply. Only a 200 reply with successFlag Y notifies the host listener, with type 2.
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

class SubmitComplainTask extends BackgroundTask
{
	final OrderComplainFragment2 fragment;
	private ComplainResultBean submitResult;
	
	SubmitComplainTask(OrderComplainFragment2 p1, Context context){
		super(context);
		fragment = p1;
	}

	@Override
	public void onSuccess()
	{
		// The dialog is dismissed before any reply check, so it closes on every outcome, including
		// a null result.
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
		{
			fragment.progressDialog.dismiss();
		}
		if (submitResult != null)
		{
			if (submitResult.getStatus() == 200
					&& "Y".equals(submitResult.getContent().getSuccessFlag()))
			{
				AppUtil2.showToast("投诉信息提交成功", AppUtil2.getContext());
				fragment.listener.onComplainSubmitted(2);
			}
			else if (submitResult.getStatus() == 403
					|| submitResult.getStatus() == 505)
			{
				// 403 and 505 re-run PushInitializer without a toast; a 200 reply without flag Y
				// and any status not listed here show nothing.
				PushInitializer.init(AppUtil2.getContext());
			}
			else if (submitResult.getStatus() == 501)
			{
				AppUtil2.showToast(submitResult.getMessage(), AppUtil2.getContext());
			}
			else if (submitResult.getStatus() == 500)
			{
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		}
		else
		{
			AppUtil2.showToast(AppUtil2.getString2(R.string.server_busy), AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground()
	{
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("cName", AppConfig.userName);
		content.put("cPhone", AppConfig.userPhone);
		// objectType is fixed at 2, the same number passed to onComplainSubmitted on success.
		content.put("objectType", 2);
		content.put("bcLeader", fragment.leader);
		content.put("bcBillId", fragment.billId);
		// Keys, not the displayed names, are sent; this reads the adapter's selection at request
		// time.
		content.put("complaintType", fragment.joinTypeKeys());
		content.put("complaintContent", fragment.complainContent);
		content.put("pictureId", fragment.pictureId);
		content.put("pictureAddress", fragment.pictureAddress);
		content.put("cUserId", AppConfig.userId);

		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("inCode", "190010");
		reqMap.put("tokenId", AppConfig.tokenId);
		reqMap.put("content", content);
		try
		{
			String jsonMsg = HttpManager.postJson(AppUtil2.getContext(), reqMap);
			submitResult = HttpManager.parseJson(jsonMsg, ComplainResultBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
