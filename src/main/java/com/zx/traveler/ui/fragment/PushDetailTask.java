/*
 * Fetches the detail of one followed line for the current user and opens the matching
 * search-results screen. doInBackground posts the request with the shared token and stores the
 * parsed reply in detail, and onSuccess then branches on it. Status 200 builds an intent from the
 * content. Statuses 403 and 505 rerun PushInitializer, 501 shows the server's message and any
 * other status shows a generic error. A null detail, from a failed request or parse, shows the
 * busy message.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyAttentionContentDetailBean;
import com.zx.traveler.bean.MyAttentionDetail;
import com.zx.traveler.config.AppConfig;
import com.fenrarex.ui.SearchCarsAnswerActivity;
import com.fenrarex.ui.SearchGoodsAnswerActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class PushDetailTask extends BackgroundTask {

	private final String lineId;
	private MyAttentionDetail detail;
	final HandlePushInfosFragment fragment;

	PushDetailTask(HandlePushInfosFragment fragment, Context context, String lineId) {
		super(context);
		this.fragment = fragment;
		this.lineId = lineId;
	}

	@Override
	public void onSuccess() {
		// 返回结果处理
		if (detail != null) {
			if (detail.getStatus() == 200) {
				// 获取元素信息
				Intent intent;
				// lineType 2 selects the goods results. Every other value, such as 1, selects the
				// vehicle results.
				int lineType = detail.getContent().getLineType();
				MyAttentionContentDetailBean contentBean = detail.getContent();
				
				// Both branches copy the same twelve origin and destination keys, six for the
				// destination and six for the source. The goods branch adds two goods-type keys,
				// for 14 extras in all. The vehicle branch adds six vehicle keys, for 18 in all.
				// Renaming a key changes what the opened activity receives.
				if (lineType == 2) {
					// The intent is built on the application context but started from the
					// fragment's activity, so it launches within the current task.
					intent = new Intent(AppUtil2.getContext(),
							SearchGoodsAnswerActivity.class);
					intent.putExtra("desCounty", contentBean.getDesCounty());
					intent.putExtra("desCountyName", contentBean
							.getDesCountyName());
					intent.putExtra("desProvince", contentBean
							.getDesProvince());
					intent.putExtra("desProvinceName", contentBean
							.getDesProvinceName());
					intent
							.putExtra("desRegion", contentBean
									.getDesRegion());
					intent.putExtra("desRegionName", contentBean
							.getDesRegionName());
					intent.putExtra("goodsTypeMany", contentBean
							.getGoodsTypeMany());
					intent.putExtra("goodsTypeManyName", contentBean
							.getGoodsTypeManyName());
					intent.putExtra("sourceCounty", contentBean
							.getSourceCounty());
					intent.putExtra("sourceCountyName", contentBean
							.getSourceCountyName());
					intent
							.putExtra("sourceProvince", contentBean
									.getSourceProvince());
					intent.putExtra("sourceProvinceName", contentBean
							.getSourceProvinceName());
					intent.putExtra("sourceRegion", contentBean
							.getSourceRegion());
					intent.putExtra("sourceRegionName", contentBean
							.getSourceRegionName());
				} else {
					intent = new Intent(AppUtil2.getContext(),
							SearchCarsAnswerActivity.class);
					intent.putExtra("desCounty", contentBean.getDesCounty());
					intent.putExtra("desCountyName", contentBean
							.getDesCountyName());
					intent.putExtra("desProvince", contentBean
							.getDesProvince());
					intent.putExtra("desProvinceName", contentBean
							.getDesProvinceName());
					intent
							.putExtra("desRegion", contentBean
									.getDesRegion());
					intent.putExtra("desRegionName", contentBean
							.getDesRegionName());
					intent.putExtra("vehicleLengthMany",contentBean
									.getVehicleLengthMany());
					intent.putExtra("vehicleLengthManyName",contentBean
									.getVehicleLengthManyName());
					intent.putExtra("vehicleLoadMany", contentBean
									.getVehicleLoadMany());
					intent.putExtra("vehicleLoadManyName", contentBean
									.getVehicleLoadManyName());
					intent.putExtra("vehicleStatusMany", contentBean
									.getVehicleStatusMany());
					intent.putExtra("vehicleStatusManyName", contentBean
									.getVehicleStatusManyName());
					intent.putExtra("sourceCounty", contentBean
									.getSourceCounty());
					intent.putExtra("sourceCountyName", contentBean
									.getSourceCountyName());
					intent.putExtra("sourceProvince", contentBean
							.getSourceProvince());
					intent.putExtra("sourceProvinceName", contentBean
							.getSourceProvinceName());
					intent
							.putExtra("sourceRegion", contentBean
									.getSourceRegion());
					intent.putExtra("sourceRegionName", contentBean
							.getSourceRegionName());
				}
				// The screen is only opened if the fragment is still attached when the task finishes.
				if (fragment.getActivity() != null) {
					fragment.getActivity().startActivity(intent);
				}
			} else if (detail.getStatus() == 403 || detail.getStatus() == 505) {
				// Push is re-initialized with the application context, which does not depend on
				// the fragment still being attached.
				PushInitializer.init(AppUtil2.getContext());
			} else if (detail.getStatus() == 501) {
				AppUtil2.showToast(detail.getMessage(), AppUtil2.getContext());
			} else {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, String> map2 = new HashMap<String, String>();
		// userId is sent as a string and lineId as given. The request is wrapped in inCode,
		// tokenId and content, the same envelope CaptchaTask uses.
		map2.put("userId", String.valueOf(AppConfig.userId));
		map2.put("lineId", lineId);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "190022");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", map2);
		// Logged under the fragment's tag, so the request and the reply appear with that screen's
		// entries.
		AppLog.error("HandlePushInfosFragment","map2:" + map2);
		try {
			Context context = AppUtil2.getContext();
			// Any exception from posting or parsing is printed and leaves detail null.
			String josnBody = HttpManager.postJson(context, map);
			detail = HttpManager.parseBean(josnBody,
					MyAttentionDetail.class);
			AppLog.error("HandlePushInfosFragment","josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
