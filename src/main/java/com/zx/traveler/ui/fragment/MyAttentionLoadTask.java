/*
 * Fetches one page of followed routes for the fragment and applies it. doInBackground sends the
 * current page, a count of 10, the userId and a lineType chosen by currentVersion, then stores the
 * parsed reply in response. onSuccess appends the returned items to fragment.items, sets pageState
 * from the outcome and redraws through refreshStateViews. Because items are appended, callers that
 * start over clear items and set page to 1 first.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyAttentionBean;
import com.zx.traveler.bean.MyAttentionContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *      页面的消息内容加载任务（后台）
 */
class MyAttentionLoadTask extends BackgroundTask {

	/**
	 * Null when the request or parsing throws; onSuccess then takes the server-busy path.
	 */
	private MyAttentionBean response;

	final MyAttentionFindFragment fragment;

	MyAttentionLoadTask(MyAttentionFindFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	/**
	 * 界面显示更新线程
	 */
	@Override
	public void onSuccess() {
		// Status 200 fills the list. 403 or 505 reinitializes push and shows the error view. Any
		// other status shows the error view too, with the server message for 501 and a generic
		// text otherwise.
		if (response != null) {
			if (response.getStatus() == 200) {
				// A 200 reply with null content changes nothing, not even the state views.
				if (null != response.getContent()) {
					if (response.getContent().getTotalNum() > 0) {
						//如果API返回的成功反馈实体非空,然后判断并从response内取出集合
						List<MyAttentionContentItemBean> items = response.getContent().getItems();
						fragment.hasNext = response.getContent().isHasNext();
						//最街返回如果有数据,则判断数据集合是否为空,决定是否刷新页面
						if (items != null) {
							// Appending lets pages build up; for example, two replies of 10 items
							// each leave 20 items in the list.
							fragment.items.addAll(items);
							fragment.listView.setAdapter(fragment.adapter);
						} else {
							fragment.pageState = 4;
						}
					}
					// This checks the whole list, so a page with totalNum 0 still shows the list
					// when earlier pages are already loaded.
					if (fragment.items.size() == 0) {
						fragment.pageState = 4;
					} else {
						fragment.pageState = 5;
					}
					//根据 pageState重设页面的显示状态
					fragment.refreshStateViews();
					fragment.adapter.notifyDataSetChanged();
				}
			}else if(response.getStatus()==403||response.getStatus()==505){
				PushInitializer.init(AppUtil2.getContext());
				fragment.pageState = 3;
				fragment.refreshStateViews();
			}
			else {
				fragment.pageState = 3;
				fragment.refreshStateViews();
				if(response.getStatus()==501)
					AppUtil2.showToast(response.getMessage(),fragment.getActivity());
				else
					AppUtil2.showToast(R.string.server_error,fragment.getActivity());
			}
		} else {
			//采用短提示的方式提示服务器繁忙,再次尝试
			if (fragment.items.size() == 0) {
				// An empty list shows the error view; otherwise the loaded rows stay visible and
				// only the toast reports the failure.
				fragment.pageState = 3;
			} else {
				fragment.pageState = 5;
			}
			AppUtil2.showToast(R.string.server_busy,fragment.getActivity());
			//更新页面视图
			fragment.refreshStateViews();
		}

	}

	/**
	 * 后台线程 和服务器端通信
	 */
	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		// lineType is the inverse of currentVersion: currentVersion 1 sends 2, and anything else sends
		// 1.
		if (AppConfig.currentVersion == 1)
			map.put("lineType", 2);
		else
			map.put("lineType", 1);
		// page is read when the request is built, so the runnables increment it before calling
		// loadData.
		map.put("page", fragment.page);
		map.put("userId", AppConfig.userId);
		map.put("count", 10);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "190009");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		AppLog.error("MyAttentionFindFragment", "content:" + map);

		//从服务器获取资源并转化为指定类型
		try {
			String josnBody = HttpManager.postJson(fragment.getActivity(), map2); // 返回的String数据
			response = HttpManager.parseResponse(josnBody, MyAttentionBean.class);
			AppLog.error("MyAttentionFindFragment", "josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
