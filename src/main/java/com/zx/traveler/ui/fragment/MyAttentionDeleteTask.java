/*
 * Deletes one followed route on the server and, on success, reloads the list from page 1.
 * doInBackground posts lineId and userId with the token and stores the parsed reply in response.
 * onSuccess then reads it and shows a failure toast for a null reply, a non-200 status or a flag
 * other than Y.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.widget.Toast;

import com.zx.traveler.bean.MyAttentionDeleteBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 *   删除关注消息任务
 */
class MyAttentionDeleteTask extends BackgroundTask {

	/**
	 * Stays null when the request or parsing throws, and onSuccess treats that as a failure.
	 */
	MyAttentionDeleteBean response;
	private final String lineId;
	final MyAttentionFindFragment fragment;

	MyAttentionDeleteTask(MyAttentionFindFragment fragment, Context context, String lineId) {
		super(context);
		this.fragment = fragment;
		this.lineId = lineId;
	}
	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				// The flag is also kept on the fragment in deleteResult; only the exact string Y
				// counts as success.
				fragment.deleteResult = response.getContent().getSuccessFlag();
				if (fragment.deleteResult.equals("Y")) {
					Toast.makeText(fragment.getActivity(), "删除成功!",
						Toast.LENGTH_SHORT).show();
					if (fragment.items != null)
						fragment.items.clear();
					// 列表已清空，从第一页重新加载
					fragment.page = 1;
					fragment.loadData();
				} else {
					Toast.makeText(fragment.getActivity(), "操作失败!",
						Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(fragment.getActivity(), "操作失败!",
					Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(fragment.getActivity(), "操作失败!",
				Toast.LENGTH_SHORT).show();
		}

	}
	
	@Override
	public void doInBackground() {
		// The inner map is the request body; the outer map wraps it under content, together with
		// the request code and the token.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lineId", lineId);
		map.put("userId", AppConfig.userId);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "190008");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		AppLog.error("MyAttentionFindFragment", "content:" + map);

		try {
			String josnBody = HttpManager.postJson(fragment.getActivity(), map2); // 返回的String数据
			response = HttpManager.parseResponse(josnBody, MyAttentionDeleteBean.class);
			AppLog.error("MyAttentionFindFragment", "josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
