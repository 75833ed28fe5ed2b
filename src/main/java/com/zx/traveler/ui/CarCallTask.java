/*
 * Tells the server about a phone call made on a car source. doInBackground builds the caller and
 * contact details from the given item and posts them. onSuccess reacts only to error statuses, so
 * a successful record gives the user no visible feedback.
 */
package com.zx.traveler.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarDetailContentItemBean;
import com.zx.traveler.bean.RecordphoneBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;
import com.fenrarex.ui.TruckDetailActivity;

/**
 * 安卓客户端：通知服务端拨打电话
 *
 */
public class CarCallTask extends BackgroundTask {
	final TruckDetailActivity activity;
	/**
	 * Left null when the request throws, and in this task a null reply shows no busy toast.
	 */
	private RecordphoneBean response;
	private final CarDetailContentItemBean item;
	
	public CarCallTask(TruckDetailActivity activityArg, Context context, CarDetailContentItemBean itemArg) {
		super(context);
		activity = activityArg;
		item = itemArg;
	}

	@Override
	public void onSuccess() {
	
		// Status 200 and any unlisted status fall through silently; only 403/505, 501 and 500 are
		// handled.
		if(response != null && response.getStatus() != 200){
			if(response.getStatus() == 403 || response.getStatus() == 505){
				PushInitializer.init(AppUtil2.getContext());				
			}else if(response.getStatus() == 501){
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			}else if(response.getStatus() == 500){
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", AppConfig.userId);
		// 拨打电话类型:车源
		params.put("sourceType", 1);
		params.put("userPhone", AppConfig.userPhone);			 
		// The source id, contact man and contact phone come from the item passed to the
		// constructor, not from the activity's selected item.
		params.put("sourceId", item.getCarId());
		params.put("linkMan", item.getBlinkMan());// 联系人
		params.put("linkPhone", item.getBlinkPhone());  // 联系人电话
		params.put("operPage", 28);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50059");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", params);
		try {
			String josnBody = HttpManager.postJson(activity, map);
			response = HttpManager.parseBean(josnBody, RecordphoneBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
