/*
 * Loads one page of goods search results for the owning fragment. doInBackground builds a lookup
 * by carSourceId when fromMyCarSource or fromHandlePush is set, or a route search with goods
 * filters otherwise, posts it and keeps the parsed SearchAnswerGoodsBean. onSuccess then merges
 * items into owner.goodsList, sets hasMore, picks owner.pageState and calls updateStatusViews. The
 * page requested is owner.pageNo, set by the refresh and load-more runnables.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerGoodsBean;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchGoodsTask extends BackgroundTask {

    final SearchGoodsFragment owner;

    /**
     * Chooses append or replace in onSuccess only; the page sent is owner.pageNo.
     */
    private final int pageIndex;

    /**
     * goodsType, pubDate and isBidd go only into the route search.
     */
    private final String goodsType;

    private final String pubDate;

    private final int isBidd;

    /**
     * Null until parsed; a thrown request or parse error leaves it null, and onSuccess then shows
     * the busy toast with pageState 3.
     */
    private SearchAnswerGoodsBean response;

    SearchGoodsTask(SearchGoodsFragment owner, final Context context, final int pageIndex,
                           final String goodsType, final String pubDate, final int isBidd) {
        super(context);
        this.owner = owner;
        this.pageIndex = pageIndex;
        this.goodsType = goodsType;
        this.pubDate = pubDate;
        this.isBidd = isBidd;
    }

    @Override
    public void onSuccess() {
        if (null != response) {
            if (response.status == 200) {
                if (response.getContent() != null) {
                    owner.hasMore = response.getContent().isHasNext();
                    // Gated on getTotalNum; at zero the list is neither cleared nor extended, so a
                    // refresh with no results keeps the earlier items.
                    if (response.getContent().getTotalNum() > 0) {
                        List<SearchAnswerGoodsContentItemBean> newItems = response.getContent()
                                .getItems();
                        if (null != newItems) {
                            // page index 0 appends, anything else replaces the list
                            if (pageIndex == 0) {
                                owner.goodsList.addAll(newItems);
                            } else {
                                owner.goodsList.clear();
                                owner.goodsList.addAll(newItems);
                            }
                        }
                    }
                    // pageState is 4 for an empty list and 5 otherwise, set before
                    // updateStatusViews and the adapter redraw.
                    if (owner.goodsList.size() == 0) {
                        owner.pageState = 4;
                    } else {
                        owner.pageState = 5;
                    }
                    owner.updateStatusViews();
                    owner.adapter.notifyDataSetChanged();
                }
            } else {
                // 403 and 505 re-run push initialisation and set pageState as other statuses do.
                if ((response.getStatus() == 403) || (response.getStatus() == 505)) {
                    PushInitializer.init(AppUtil2.getContext());
                    owner.pageState = 5;
                    owner.updateStatusViews();

                } else {
                    // 501 shows the server message and 500 a stock error toast; other statuses
                    // show nothing but still set pageState 5.
                    if (response.getStatus() == 501) {
                        AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                    } else if (response.getStatus() == 500) {
                        AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                    }
                    owner.pageState = 5;
                    owner.updateStatusViews();
                }
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
            owner.pageState = 3;
            owner.updateStatusViews();
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The route search uses code 50008 with start and destination ids, filters, org ids,
        // billIdFilter and pubSts 0; the carSourceId lookup uses code 50016.
        if (owner.fromMyCarSource || owner.fromHandlePush) {
            map.put("carSourceId", owner.carSourceId);
        } else {
            map.put("sourceProvince", owner.slotAProvinceId);
            map.put("sourceRegion", owner.slotACityId);
            map.put("sourceCounty", owner.slotACountyId);
            map.put("desProvince", owner.slotBProvinceId);
            map.put("desRegion", owner.slotBCityId);
            map.put("desCounty", owner.slotBCountyId);
            map.put("goodsType", goodsType);
            map.put("pubDate", pubDate);
            map.put("isBidd", isBidd);
            map.put("orgId", AppConfig.orgId);
            map.put("rootOrgId", AppConfig.rootOrgId);
            map.put("billId", owner.billIdFilter);
            map.put("pubSts", 0);
        }
        // count is fixed at 10 rows per page.
        map.put("page", String.valueOf(owner.pageNo));
        map.put("count", "10");
        Map<String, Object> map2 = new HashMap<String, Object>();
        if (owner.fromMyCarSource || owner.fromHandlePush) {
            map2.put("inCode", "50016");
        } else {
            map2.put("inCode", "50008");
            // ownId joins the content only for the route search; map is attached to map2
            // afterwards.
            map.put("ownId", AppConfig.userId);
        }
        map2.put("tokenId", AppConfig.tokenId);
        map2.put("content", map);
        try {
            // Exceptions are only printed, leaving response null for the busy branch in onSuccess.
            String josnBody = HttpManager.postJson(owner.getActivity(), map2);
            AppLog.debug("SearchGoodsFragment", "josnBody:" + josnBody);
            response = HttpManager
                    .parseBean(josnBody, SearchAnswerGoodsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
