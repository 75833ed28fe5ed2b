/*
 * Background request that asks the server whether a WeChat payment went through and updates
 * WXPayEntryActivity with the answer. doInBackground posts a fixed inCode, the tokenId and the
 * flow id from PaymentActivity.zeroMoney, and stores the parsed RegistBean in response. onSuccess
 * reads that field and either closes the payment and recharge screens or calls
 * activity.showPayError.
 */
package com.zx.traveler.wxapi;

import android.content.Context;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.fenrarex.ui.PaymentActivity;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class PayQueryTask extends BackgroundTask
{

	final WXPayEntryActivity activity;
	PayQueryTask(WXPayEntryActivity activity,Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess()
	{
		// A null response covers a request or parse that threw, since the exception is only
		// printed; the busy toast and the error screen follow.
		if (response != null)
		{
			if(response.status == 200)
			{
				if(response.getContent() != null)
				{
					if(	response.getContent().isSuccessPay())
					{
						activity.progressLayout.setVisibility(View.GONE);
						WXPayEntryActivity.finishPaymentActivities();
						WXPayEntryActivity.finishRechargeActivities();
					}
					else
					{
						activity.showPayError();
					}
				}else
				{
					activity.showPayError();
				}
			}else if(response.getStatus() == 403 || response.getStatus() == 505 ){
				// Status 403 or 505 also re-initialises push and clears AppConfig.sessionKey
				// besides showing the error.
				PushInitializer.init(AppUtil2.getContext());
				activity.showPayError();
				AppConfig.sessionKey = "";
			}else
			{
				// Only 501 and 500 get a toast, 501 with the server's own message; every other
				// status goes straight to the error screen.
				if(response.getStatus() == 501)
				{
					AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
				}else if(response.getStatus() == 500)
				{
					AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				}
				activity.showPayError();
			}
		} else
		{
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
			activity.showPayError();
		}
	}
	private RegistBean response;
	@Override
	public void doInBackground()
	{
		Map<String, Object> request = new HashMap<String,Object>();
		
		Map<String, String> content = new HashMap<String,String>();
		
		content.put("flowId", String.valueOf(PaymentActivity.zeroMoney));
		
		request.put("inCode", "60098");
		request.put("tokenId",AppConfig.tokenId);
		request.put("content", content);
		
		try
		{
			response = HttpManager.parseBean(HttpManager.postJson(activity, request),RegistBean.class);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
	}

}
