package com.zx.traveler.baidupush;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.Gson;
import com.zx.traveler.bean.HistoryPushInfosItemBean;
import com.zx.traveler.bean.MessageReceiveBean;
import com.zx.traveler.bean.MessageReceiveItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.PushInfoDataDb;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.CacheManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度推送的接收者：绑定成功时记下 pushAppId、pushUserId、pushChannelId（登录时上报）；
 * 收到的推送消息存入本地推送库，再发出系统通知。
 */
public class PushInfoReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId) {
		AppLog.error("PushInfoReceiver", "onBind errorCode:" + errorCode + ",appid:" + appid + ",userId:" + userId
				+ ",channelId:" + channelId);
		if (errorCode == 0) {
			CacheManager cache = CacheManager.get(context);
			cache.put("pushAppId", appid);
			cache.put("pushUserId", userId);
			cache.put("pushChannelId", channelId);
		}
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		AppLog.error("PushInfoReceiver", "onMessage:" + message + ",customContent:" + customContentString);
		MessageReceiveBean mrb;
		try {
			Gson gson = new Gson();
			mrb = gson.fromJson(message, MessageReceiveBean.class);
			if (mrb != null && mrb.getCustom_content() == null && !ValidateUtil.isBlank(customContentString)) {
				mrb.setCustom_content(gson.fromJson(customContentString, MessageReceiveItemBean.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (mrb == null || mrb.getCustom_content() == null) {
			return;
		}
		PushInfoDataDb.getInstance(context).insertPushInfos(toPushInfos(mrb.getCustom_content()));
		NotificationUtil.sendNotification(mrb);
	}

	/** 推送内容即本地推送库的一条记录（没有 billId 时记在当前用户名下） */
	private static List<HistoryPushInfosItemBean> toPushInfos(MessageReceiveItemBean c) {
		if (ValidateUtil.isBlank(c.getBillId())) {
			c.setBillId(AppConfig.userPhone);
		}
		List<HistoryPushInfosItemBean> list = new ArrayList<HistoryPushInfosItemBean>();
		list.add(c);
		return list;
	}
}
