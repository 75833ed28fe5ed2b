/*
 * Loads one page of driver quotes for the activity's goods and merges the reply into the
 * activity's shared list. doInBackground posts a JSON request and parses the reply into
 * detailResponse. onSuccess then reads that field to update items, hasMore and pageState, and
 * calls onComplete on the activity.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.PayMoneyDetailBean;
import com.zx.traveler.bean.PayMoneyDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * <b>功能描述</b>：加载司机报价信息
 * </p>
 * 
 */
class PayMoneyDetailTask extends BackgroundTask {
	/**
	 * Null until doInBackground parses a reply, and it stays null if the post or the parse throws.
	 */
	private PayMoneyDetailBean detailResponse;
	final PayMoneyDetailActivity activity;
	private final int loadMode;

	PayMoneyDetailTask(PayMoneyDetailActivity activity, Context context, int loadMode) {
		super(context);
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public void onSuccess() {
		if (detailResponse != null) {
			if (detailResponse.status == 200) {
				if (detailResponse.getContent() != null) {
					activity.hasMore = detailResponse.getContent().isHasNext();

					// A header pull (mode 1) reloads page 1, so its rows replace those shown.
					if (loadMode != 0) {
						activity.items.clear();
					}
					// Rows are appended only when the reported total is positive, so a reply with
					// totalNum 0 adds nothing.
					if (detailResponse.getContent().getTotalNum() > 0) {
						List<PayMoneyDetailContentItemBean> items = detailResponse.getContent().getItems();
						activity.items.addAll(items);
					}

					// State 4 marks an empty list after a 200 reply. The failure branches below
					// use 3 for an empty list, and every branch uses 5 when rows are shown.
					if (activity.items.size() == 0) {
						activity.pageState = 4;
					} else {
						activity.pageState = 5;
					}
					activity.onComplete();
					activity.adapter.notifyDataSetChanged();
				}
			} else if (detailResponse.getStatus() == 403 || detailResponse.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
				if (activity.items.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.onComplete();
			} else {
				// Only statuses 501 and 500 show a toast; any other status just updates the page
				// state.
				if (detailResponse.getStatus() == 501) {
					AppUtil2.showToast(detailResponse.getMessage(), AppUtil2.getContext());
				} else if (detailResponse.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				}
				if (activity.items.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.onComplete();
			}
		} else {
			if (activity.items.size() == 0) {
				activity.pageState = 3;
			} else {
				activity.pageState = 5;
			}
			activity.onComplete();
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("goodsId", activity.goodsId);
		// The page number is sent as a string taken from activity.page, which the refresh runnable
		// sets to 1 before loading.
		content.put("page", String.valueOf(activity.page));
		Map<String, Object> rs = new HashMap<String, Object>();
		rs.put("inCode", "50012");
		rs.put("tokenId", AppConfig.tokenId);
		rs.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, rs);
			detailResponse = HttpManager.parseBean(josnBody, PayMoneyDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
