/*
 * Removes a favorite by its collect id. doInBackground posts the id given at construction as ctId
 * and stores the parsed reply. On success onSuccess shows a toast and asks the activity to reload
 * the car detail; error statuses go to PushInitializer or a toast.
 */
package com.zx.traveler.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CollectedCarsSendMsgBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;
import com.fenrarex.ui.TruckDetailActivity;

/**
 * 删除收藏
 *
 */
public class CollectCarTask extends BackgroundTask {

	/**
	 * The favorite record's id, not the car id, and the only business parameter sent.
	 */
	private final String collectId;
	final TruckDetailActivity activity;
	private CollectedCarsSendMsgBean response;

	public CollectCarTask(TruckDetailActivity activityArg, Context context, String collectIdArg) {
		super(context);
		activity = activityArg;
		collectId = collectIdArg;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			// Success needs both status 200 and the message SUCESS; other 200 replies show
			// nothing.
			if (response.getStatus() == 200 && "SUCESS".equals(response.getMessage())) {
				// 删除收藏车辆成功
				AppUtil2.showToast("删除收藏车辆成功", AppUtil2.getContext());
				activity.loadCarDetail(); // 调用获取最新数据
			} else if (response.getStatus() == 403 || response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}

		} else {
			// A null reply means the post or parse threw, so the busy string is shown.
			AppUtil2.showToast(activity.getString(R.string.server_busy), AppUtil2.getContext());

		}
	}

	@Override
	public void doInBackground() {
		// 业务参数
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ctId", collectId);

		// 构建公共参数
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "60092");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", params);
		try {
			String josnBody = HttpManager.postJson(activity, map);
			response = HttpManager.parseBean(josnBody, CollectedCarsSendMsgBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
