package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerGoodsBean;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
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
 * Loads one page of the goods matched to the user's truck space (inCode 50016 without a
 * carSourceId) into goodsList and sets viewState for updateViewVisibility.
 */
class GoodsListTask extends BackgroundTask {
	final PreciseSearchGoodsAnswerActivity activity;
	private SearchAnswerGoodsBean response;
	/** 0 appends the next page, anything else replaces the list. */
	private final int mode;

	GoodsListTask(PreciseSearchGoodsAnswerActivity activity, Context context, int mode) {
		super(context);
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					activity.hasMore = response.getContent().isHasNext();
					List<SearchAnswerGoodsContentItemBean> items = response.getContent().getItems();
					if (mode != 0) {
						activity.goodsList.clear();
					}
					if (items != null) {
						activity.goodsList.addAll(items);
					}
					activity.viewState = activity.goodsList.size() == 0 ? 4 : 5;
					activity.updateViewVisibility();
					activity.adapter.notifyDataSetChanged();
				}
			} else if (response.getStatus() == 403 || response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else {
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
				} else {
					AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				}
				activity.viewState = activity.goodsList.size() == 0 ? 3 : 5;
				activity.updateViewVisibility();
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
			activity.viewState = activity.goodsList.size() == 0 ? 3 : 5;
			activity.updateViewVisibility();
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("page", String.valueOf(activity.pageNumber));
		content.put("count", "10");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50016");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String json = HttpManager.postJson(activity, map);
			AppLog.debug("PreciseSearchGoodsAnswerActivity", "josnBody:" + json);
			response = HttpManager.parseBean(json, SearchAnswerGoodsBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
