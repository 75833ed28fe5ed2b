/*
 * Background request that uploads one frequent city, given by province and region codes, for the
 * current user. doInBackground nests those codes under "content" beside the interface code and
 * session token, posts the body and parses the reply into result. onSuccess logs whether the
 * returned info was "Y". When the activity's cityChanged flag is set, it reloads the city list and
 * clears the flag. Other statuses re-run PushInitializer or show a toast, and a null result shows
 * the busy message.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CommonInfoBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class UploadOftenCityTask extends BackgroundTask {
	
	private final int province;
	private final int region;
	/**
	 * Null when the post or the parse throws, which onSuccess treats as the server being busy.
	 */
	private CommonInfoBean result;
    final OftenCityActivity activity;
	
	UploadOftenCityTask(OftenCityActivity activity, Context context, int province, int region) {
		super(context);
		this.activity = activity;
        this.province = province;
        this.region = region;
    }
	
	public void onSuccess() {
				
		if (result != null) {
			// Only the 200 branch looks at cityChanged, so after any other status the flag stays
			// set for a later upload.
			if (result.getStatus() == 200) {
				String ret = result.getContent().getInfo();
				if ("Y".equals(ret)) {
					AppLog.error("OftenCityActivity", "城市上传成功!");
                } else {
                	AppLog.error("OftenCityActivity", "城市上传失败!");
                }				
				// The reload happens whether info was "Y" or not. Clearing the flag afterwards
				// means a later success without a new change does not reload again.
				if (activity.cityChanged) {				
					activity.loadOftenCities();
					activity.cityChanged = false; 
				}				
			} else if (result.getStatus() == 403 || result.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
            } else if (result.getStatus() == 501) {
            	AppUtil2.showToast(result.getMessage(), AppUtil2.getContext());
            } else if (result.getStatus() == 500) {
            	AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
    }
	
public void doInBackground() {
		
		Map map = new HashMap();
		map.put("userId", AppConfig.userId);
		map.put("province", province);
		map.put("region", region);
		
		Map<String, Object> mapBody = new HashMap<String, Object>();
		mapBody.put("inCode", "190028");
		mapBody.put("tokenId", AppConfig.tokenId);
		mapBody.put("content", map);
		
		try {
			String josnBody = HttpManager.postJson(activity, mapBody);
			result = HttpManager.parseBean(josnBody, CommonInfoBean.class);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
