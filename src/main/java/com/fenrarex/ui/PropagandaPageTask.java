/*
 * Requests the loading-screen picture entries in the background and picks one for MainActivity by
 * screen size. On success, the chosen entry's codeValue becomes the activity's imageUrl. A null
 * response or a non-200 status sets a bundled drawable instead.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.PropagandaPageBean;
import com.zx.traveler.bean.PropagandaPageContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class PropagandaPageTask extends BackgroundTask {
	final MainActivity activity;
	private PropagandaPageBean response;

	PropagandaPageTask(final MainActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (response == null) {
			activity.propagandaImageView
					.setBackgroundResource(R.drawable.guide6);
		} else if (response.getStatus() == 200) {
			// A 200 status without content leaves the image fields unchanged.
			if (response.getContent() != null) {
				activity.propagandaItems = response.getContent()
						.getSysStaticDatas();
				// Screens at most 720 wide and 1080 high take entry 0 and others take entry 1;
				// e.g. 1080 by 1920 takes entry 1, so larger screens need at least two entries.
				if (activity.screenWidth <= 720
						&& activity.screenHeight <= 1080) {
					activity.propagandaItem = activity.propagandaItems.get(0);
				} else {
					activity.propagandaItem = activity.propagandaItems.get(1);
				}
				activity.imageUrl = activity.propagandaItem.getCodeValue();
			}
		} else {
			activity.propagandaImageView
					.setBackgroundResource(R.drawable.guide6);
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("codeType", "ANDROID_LOAD_PICTURE");
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("inCode", "10003");
		dataMap.put("tokenId", AppConfig.tokenId);
		dataMap.put("content", contentMap);
		try {
			final String josnBody = HttpManager.postJson(activity, dataMap);
			AppLog.debug("MainActivity", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody,
					PropagandaPageBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
