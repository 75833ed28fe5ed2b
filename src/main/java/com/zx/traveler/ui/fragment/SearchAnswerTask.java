/*
 * Loads one page of car search results for the owning fragment. doInBackground builds either a
 * route search with vehicle filters or a lookup by goods source id, posts it and keeps the parsed
 * SearchAnswerBean. onSuccess then merges the items into owner.results, sets hasMore for the
 * load-more runnable, picks owner.listStatus and calls updateViewState. The page number comes from
 * owner.pageNumber, which the refresh and load-more runnables set before a load.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerBean;
import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchAnswerTask extends BackgroundTask {

    final SearchCarsFragment2 owner;

    /**
     * Only decides append versus replace in onSuccess; the requested page itself is read from
     * owner.pageNumber.
     */
    private final int pageIndex;

    /**
     * The three vehicle filters are sent only with the route search, not with the source-id
     * lookup.
     */
    private final String vehicleLength;

    private final String vehicleLoad;

    private final String vehicleStatus;

    /**
     * Null until doInBackground parses a reply; a thrown request or parse error leaves it null,
     * which onSuccess reports with the busy toast and listStatus 3.
     */
    private SearchAnswerBean response;

    SearchAnswerTask(SearchCarsFragment2 owner, final Context context, final int pageIndex,
                            final String vehicleLength, final String vehicleLoad,
                            final String vehicleStatus) {
        super(context);
        this.owner = owner;
        this.pageIndex = pageIndex;
        this.vehicleLength = vehicleLength;
        this.vehicleLoad = vehicleLoad;
        this.vehicleStatus = vehicleStatus;
    }

    @Override
    public void onSuccess() {
        if (null != response) {
            if (response.status == 200) {
                if (response.getContent() != null) {
                    owner.hasMore = response.getContent().isHasNext();
                    // With zero rows nothing is added or cleared, so a refresh returning no rows
                    // keeps the earlier items, and listStatus then follows their count.
                    if (response.getContent().getNumRows() > 0) {
                        List<SearchAnswerContentItemBean> newItems = response.getContent()
                                .getItems();
                        if (null != newItems) {
                            // page index 0 appends, anything else replaces the list
                            if (pageIndex == 0) {
                                owner.results.addAll(newItems);
                            } else {
                                owner.results.clear();
                                owner.results.addAll(newItems);
                            }
                        }
                    }
                    // listStatus is 4 for an empty list and 5 otherwise; updateViewState reads it
                    // before the adapter is told to redraw.
                    if (owner.results.size() == 0) {
                        owner.listStatus = 4;
                    } else {
                        owner.listStatus = 5;
                    }
                    owner.updateViewState();
                    owner.resultAdapter.notifyDataSetChanged();
                }
            } else {
                // For 403 and 505, listStatus and the views are left as they were; other error
                // statuses set 5 and refresh the views.
                if ((response.getStatus() == 403) || (response.getStatus() == 505)) {
                    PushInitializer.init(AppUtil2.getContext());

                } else {
                    if (response.getStatus() == 501) {
                        AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                        AppLog.error("SearchAnswerActivity", "response.getMessage()"
                                + response.getMessage());
                    } else if (response.getStatus() == 500) {
                        AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                    }
                    owner.listStatus = 5;
                    owner.updateViewState();
                }
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
            owner.listStatus = 3;
            owner.updateViewState();
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> map = new HashMap<String, Object>();
        // When opened from a source detail or a push, the request names only goodsSourceId and
        // uses code 50017; otherwise it is a route search by start and destination ids with code
        // 50007.
        if (!owner.fromSourceDetail && !owner.fromHandlePush) {
            map.put("sourceRegion", owner.startCityId);
            map.put("sourceProvince", owner.startProvinceId);
            map.put("sourceCounty", owner.startCountyId);
            map.put("desProvince", owner.destProvinceId);
            map.put("desRegion", owner.destCityId);
            map.put("desCounty", owner.destCountyId);
            map.put("pubSts", 0);
            map.put("vehicleLength", vehicleLength);
            map.put("vehicleLoad", vehicleLoad);
            map.put("vehicleStatus", vehicleStatus);

            map.put("billId", owner.searchPhone);
            map.put("plateNumber", owner.searchCarNum);
        } else {
            map.put("harSourceId", owner.goodsSourceId);
        }
        // count is fixed at 10 rows per page.
        map.put("page", String.valueOf(owner.pageNumber));
        map.put("count", "10");
        Map<String, Object> map2 = new HashMap<String, Object>();
        if (!owner.fromSourceDetail && !owner.fromHandlePush) {
            map2.put("inCode", "50007");
            // map is still being filled here, since it goes into map2 only afterwards, and ownId
            // is sent with the route search only.
            map.put("ownId", AppConfig.userId);
        } else {
            map2.put("inCode", "50017");
        }
        map2.put("tokenId", AppConfig.tokenId);
        map2.put("content", map);
        // the request content is logged without the token
        AppLog.error("SearchAnswerActivity", "map2:" + map);
        try {
            // An exception is only printed, so response stays null and onSuccess takes the busy
            // branch.
            String josnBody = HttpManager.postJson(owner.getActivity(), map2);
            AppLog.error("SearchAnswerActivity", "josnBody:" + josnBody);
            response = HttpManager.parseBean(josnBody, SearchAnswerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
