/*
 * Sends a new distribution station, built from the fields of a DistributionStationActivity, to the
 * server and reacts to the reply. doInBackground runs first: it builds the request and stores the
 * parsed DistributionStationBean in response. onSuccess then reads that field, so it finds null
 * when the request or the parsing threw, and in that case it does nothing. A status of 200 with
 * content closes the activity and shows a confirmation toast. A status of 403 or 505 calls
 * PushInitializer.init, 501 and 500 show toasts, and any other status is ignored.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.DistributionStationBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class AddStationTask extends BackgroundTask {
	final DistributionStationActivity activity;

	private DistributionStationBean response;

	AddStationTask(DistributionStationActivity delegator, Context context) {
		super(context);
		activity = delegator;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				// A 200 reply whose content is null leaves the activity open and shows nothing.
				if (response.getContent() != null) {
					activity.finish();
					Toast.makeText(activity.getApplicationContext(),
							activity.getString(R.string.add_station), Toast.LENGTH_SHORT).show();
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else {
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(),
							AppUtil2.getContext());
				} else if (response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error,
							AppUtil2.getContext());
				}
			}
		} 
	}

	@Override
	public void doInBackground() {
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("provinceId", activity.provinceId);
		paramsMap.put("cityId", activity.cityId);
		paramsMap.put("countyId", activity.districtId);
		paramsMap.put("nands", activity.startLatitude);
		paramsMap.put("eandw", activity.startLongitude);
		//分站地址名称
		paramsMap.put("addr", activity.detailAddress);
		paramsMap.put("userId", AppConfig.userId);
		// The contact name is sent only when it is non-empty. The phone is sent only when it is
		// non-empty and passes ValidateUtil.isElevenDigits, so an invalid phone is left out of the
		// request rather than rejected.
		if (activity.contactName != null && !"".equals(activity.contactName)) {
			paramsMap.put("linkman", activity.contactName);
		}
		if (activity.contactPhone != null && !"".equals(activity.contactPhone)
				&& ValidateUtil.isElevenDigits(activity.contactPhone)) {
			paramsMap.put("linkPhone", activity.contactPhone);
		}
		paramsMap.put("centerName", activity.goodsName);
		// The field map is nested under "content" beside inCode and tokenId, and
		// HttpManager.postJson receives this whole wrapper.
		Map<String, Object> signMap = new HashMap<>();
		signMap.put("inCode", "50402");
		signMap.put("tokenId", AppConfig.tokenId);
		signMap.put("content", paramsMap);
		Log.e(DistributionStationActivity.TAG, paramsMap.toString());
		try {
			String josnBody = HttpManager.postJson(activity, signMap);
			response = HttpManager.parseBean(josnBody,
					DistributionStationBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
