/*
 * Fetches one page of bid goods matching the activity's route, goods type and publish date
 * filters, then merges it into bidItems and updates the page state. doInBackground reads pageNo
 * and the region codes from the activity and stores the parsed reply; onSuccess reads that reply,
 * so an exception in the request reaches it as null. loadMode 0 appends a page; any other value
 * replaces the list.
 */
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

class GoodsListLoadTask extends BackgroundTask {
    final SearchBidAnswerActivity activity;

	private final int loadMode;
    private final String goodsType;
    private final String pubDate;
	private SearchAnswerGoodsBean response;
	
	GoodsListLoadTask(SearchBidAnswerActivity activity, Context context, int refreshMode, String goodsTypeCode, String publishDate) {
        super(context);
        this.activity = activity;
        loadMode = refreshMode;
        goodsType = goodsTypeCode;
        pubDate = publishDate;
    }

	@Override
	public void onSuccess() {
		if (response != null) {
			// On a 200 reply with content, hasMore follows the server's next-page flag, which
			// LoadMoreRunnable3 checks before asking for another page.
			if (response.status == 200) {
				// A 200 reply without content changes nothing, not even the page state.
				if (response.getContent() != null) {
					activity.hasMore = response.getContent().isHasNext();
					// When totalNum is 0 nothing is added, and a refresh that finds nothing
					// still clears the old rows.
					if (loadMode != 0) {
						activity.bidItems.clear();
					}
					if (response.getContent().getTotalNum() > 0) {
						List<SearchAnswerGoodsContentItemBean> itemList = response.getContent().getItems();
						if (itemList != null) {
							// E.g. with 10 rows loaded, a load-more page of 10 gives 20 rows; a
							// refresh with 3 items gives 3.
							if (loadMode == 0) {
								activity.bidItems.addAll(itemList);
							} else {
								activity.bidItems.clear();
								activity.bidItems.addAll(itemList);
							}
						}
					}
					// After success the state is 4 for an empty list and 5 otherwise; the failure
					// branches below use 3 for an empty list and 5 otherwise, and leave the rows
					// untouched.
					if (activity.bidItems.size() == 0) {
						activity.pageState = 4;
					} else {
						activity.pageState = 5;
					}
					activity.refreshPageState();
					// Only this success path calls notifyDataSetChanged; the other branches change
					// no rows.
					activity.listAdapter.notifyDataSetChanged();
				}
			} else if (response.getStatus() == 403 || response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
				if (activity.bidItems.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.refreshPageState();
			} else {
				if(response.getStatus() == 501) {
	                AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
	            } else if (response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				}
				if (activity.bidItems.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.refreshPageState();
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
			if (activity.bidItems.size() == 0) {
				activity.pageState = 3;
			} else {
				activity.pageState = 5;
			}
			activity.refreshPageState();
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> subMap = new HashMap<String, Object>();
		subMap.put("sourceProvince", activity.sourceProvinceCode);
		subMap.put("sourceRegion", activity.sourceCityCode);
		subMap.put("sourceCounty", activity.sourceCountryCode);
		subMap.put("desProvince", activity.destProvinceCode);
		subMap.put("desRegion", activity.destCityCode);
		subMap.put("desCounty", activity.destCountryCode);
		subMap.put("goodsType", goodsType);
		subMap.put("pubDate", pubDate);
		subMap.put("isBidd", 1);
		subMap.put("pubSts", 0);
		// page is read when the task runs, so callers set pageNo beforehand, as InitialLoadTask
		// and LoadMoreRunnable3 do; each page asks for 10 items.
		subMap.put("page", String.valueOf(activity.pageNo));
		subMap.put("count", "10");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50008");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", subMap);
		try {
			String josnBody = HttpManager.postJson(activity, map);
			AppLog.debug("SearchAnswerActivity", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody, SearchAnswerGoodsBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
