/*
 * Loads one page of car search results in the background and updates the search fragment. With a
 * non-blank recommendId, doInBackground sends inCode "130023" with three SysStaticDataService
 * statics under the csource keys. Otherwise it sends inCode "50007" with the fragment's start and
 * destination ids, the three vehicle filters, owner, phone and plate. Both send the page number
 * and a count of 10. onSuccess merges items into searchResults, sets hasMore, picks pageState (3
 * error, 4 empty, 5 list) and calls updateViewVisibility.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerBean;
import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.service.SysStaticDataService;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchCarsLoadTask extends BackgroundTask {

	private SearchAnswerBean response;
	/**
	 * 0 appends the page to searchResults; any other value clears the list first.
	 */
	private final int loadMode;
	final SearchCarsFragment owner;
	private final String vehicleLength;
	private final String vehicleLoad;
	private final String vehicleStatus;

	SearchCarsLoadTask(SearchCarsFragment owner, Context context,
			int loadMode, String vehicleLength, String vehicleLoad,
			String vehicleStatus) {
		super(context);
		this.owner = owner;
		this.loadMode = loadMode;
		this.vehicleLength = vehicleLength;
		this.vehicleLoad = vehicleLoad;
		this.vehicleStatus = vehicleStatus;
	}

	@Override
	public void onSuccess() {
		// A null response means the post or parse threw, because the exception is only printed.
		// The page then shows error state 3 and a busy toast, even if rows were loaded earlier.
		if (response != null) {
			if (response.status == 200) {
				// With status 200 but no content, nothing on screen changes and hasMore keeps its
				// old value.
				if (response.getContent() != null) {
					// hasMore is updated even when this page has no rows, so a final empty page
					// still stops further loading.
					owner.hasMore = response.getContent().isHasNext();
					// Example: 4 rows held and a page of 10 give 14 in mode 0 and 10 in mode 1.
					// With numRows 0, the list is left as it was, even in mode 1.
					if (response.getContent().getNumRows() > 0) {
						List<SearchAnswerContentItemBean> items = response
								.getContent().getItems();
						if (loadMode == 0) {
							owner.searchResults.addAll(items);
						} else {
							owner.searchResults.clear();
							owner.searchResults.addAll(items);
						}
					}
					// State 4 is used only when the whole list is empty, so an empty later page
					// keeps the earlier rows on screen.
					if (owner.searchResults.size() == 0) {
						owner.pageState = 4;
					} else {
						owner.pageState = 5;
					}
					owner.updateViewVisibility();
					owner.resultAdapter.notifyDataSetChanged();
				}
			} else {
				// 403 and 505 re-run push setup, and the view state follows the error rule below.
				if (response.getStatus() == 403
						|| response.getStatus() == 505) {
					PushInitializer.init(AppUtil2.getContext());
					// On an error, rows already loaded stay visible (state 5); the error page
					// (state 3) appears only when nothing is loaded.
					if (owner.searchResults.size() == 0) {
						owner.pageState = 3;
					} else {
						owner.pageState = 5;
					}
					owner.updateViewVisibility();
				} else {
					if (owner.searchResults.size() == 0) {
						owner.pageState = 3;
					} else {
						owner.pageState = 5;
					}
					owner.updateViewVisibility();
					// This toast is followed by a second one: the same message again for 501, or
					// the server-error string for any other status.
					AppUtil2.showToast(response.getMessage(),
							AppUtil2.getContext());

					if (response.getStatus() == 501) {
						AppUtil2.showToast(response.getMessage(),
								AppUtil2.getContext());
					} else {
						AppUtil2.showToast(R.string.server_error,
								AppUtil2.getContext());
					}
				}
			}
		} else {
			owner.pageState = 3;
			owner.updateViewVisibility();

			AppUtil2.showToast(R.string.server_busy,
					AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		if (!ValidateUtil.isBlank(owner.recommendId)) {
			if (AppConfig.debugMode) {
				// The key is added only when AppConfig.debugMode is set.
				map.put("userld", AppConfig.userId);
			}
			map.put("csourceProvince", SysStaticDataService.pendingCount);
			map.put("csourceRegion", SysStaticDataService.cityUploadCount);
			map.put("csourceCounty", SysStaticDataService.retryCount);
		} else {
			map.put("sourceProvince", owner.startProvinceId);
			map.put("sourceRegion", owner.startCityId);
			map.put("sourceCounty", owner.startCountyId);
			map.put("desProvince", owner.destProvinceId);
			map.put("desRegion", owner.destCityId);
			map.put("desCounty", owner.destCountyId);
			map.put("vehicleLength", vehicleLength);
			map.put("vehicleLoad", vehicleLoad);
			map.put("vehicleStatus", vehicleStatus);
			map.put("ownId", AppConfig.userId);
			map.put("pubSts", 0);
			map.put("billId", owner.queryPhone);
			map.put("plateNumber", owner.queryCarNum);
		}
		// The page and count go out as strings; for example, pageNum 3 is sent as "3".
		map.put("page", String.valueOf(owner.pageNum));
		map.put("count", "10");
		Map<String, Object> map2 = new HashMap<String, Object>();
		if (!ValidateUtil.isBlank(owner.recommendId)) {
			map2.put("inCode", "130023");
		} else {
			map2.put("inCode", "50007");
		}
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		// 不记录 tokenId
		Log.d("SearchCars2Fragment", "content:" + map.toString());
		String josnBody;
		try {
			josnBody = HttpManager.postJson(owner.getActivity(), map2);
			// The raw body is logged before parsing, so a body that fails to parse still appears
			// in the log.
			AppLog.error("SearchCars2Fragment", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody, SearchAnswerBean.class);
			Log.d("SearchCars2Fragment", josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
