/*
 * Background task that loads one page of the user's goods sources into SelectGoodsSourceActivity's
 * shared list. doInBackground posts the page number, goods type, publish status and date with the
 * AppConfig credentials and parses a MyGoodsBean. onSuccess appends only entries whose pubSts
 * contains the seeking-vehicle status, updates hasMore and pageState, then calls
 * activity.onComplete. This task only ever appends to goodsItems, so any reset of the list has to
 * happen before it runs.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyGoodsBean;
import com.zx.traveler.bean.MyGoodsSourceItemBean;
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
 * 查询货源列表
 *
 */
class GoodsSourceListTask extends BackgroundTask {

    final SelectGoodsSourceActivity activity;

    /**
     * Always 0, since nothing in the class reassigns it, so every request sends pubSts 0.
     */
    private int pubStatus = 0;
    private MyGoodsBean response;
    private final int goodsType;
    private final String pubDate;

    GoodsSourceListTask(SelectGoodsSourceActivity activity, Context context, int goodsType, String pubDate) {
        super(context);
        this.activity = activity;
        this.goodsType = goodsType;
        this.pubDate = pubDate;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {
                    activity.hasMore = response.getContent().isHasNext();
                    if (response.getContent().getNumRows() > 0) {
                        List<MyGoodsSourceItemBean> list = response.getContent().getItems();
                        if (list != null) {
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    // contains is a substring test, so a null pubSts throws here.
                                    // A rejected entry sets pageState to 4, but the size check
                                    // below overwrites that value.
                                    if (list.get(i).getPubSts().contains("求车中")) {
                                        activity.goodsItems.add(list.get(i));
                                    } else {
                                        activity.pageState = 4;
                                    }
                                }
                            } else {
                                activity.pageState = 4;
                            }
                        } else {
                            activity.pageState = 4;
                        }
                    }

                    // The final pageState comes from the whole list: for example, 10 entries
                    // already loaded plus a page where none match still gives 5.
                    if (activity.goodsItems.size() == 0) {
                        activity.pageState = 4;
                    } else {
                        activity.pageState = 5;
                    }
                } else {
                    // A 200 with null content gives 4 even when rows are already loaded.
                    activity.pageState = 4;
                }

                // On success onComplete runs before the adapter is notified; the failure paths
                // call only onComplete and leave the adapter alone.
                activity.onComplete();
                activity.goodsAdapter.notifyDataSetChanged();
            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                // For 403 or 505 the push setup is re-run, and the state follows the failure rule
                // below.
                PushInitializer.init(AppUtil2.getContext());
                if (activity.goodsItems.size() == 0) {
                    activity.pageState = 3;
                } else {
                    activity.pageState = 5;
                }
                activity.onComplete();
            } else {
                // Only 501 and 500 toast. The failure rule below then gives 3 when nothing is
                // loaded and 5 otherwise.
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }

                if (activity.goodsItems.size() == 0) {
                    activity.pageState = 3;
                } else {
                    activity.pageState = 5;
                }
                activity.onComplete();
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
            if (activity.goodsItems.size() == 0) {
                activity.pageState = 3;
            } else {
                activity.pageState = 5;
            }
            activity.onComplete();
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("opId", AppConfig.userId);
        // page is put as the int itself, while CarListTask2 sends its page as a string.
        parameters.put("page", activity.pageNumber);
        parameters.put("goodsType", goodsType);
        parameters.put("pubSts", pubStatus);
        parameters.put("pubDate", pubDate);


        Map<String, Object> params = new HashMap<>();
        params.put("inCode", "50011");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", parameters);
        // Exceptions are only printed, leaving response null so onSuccess shows the busy toast.
        try {
            String josnBody = HttpManager.postJson(activity, params);
            AppLog.debug("SelectGoodsSourceActivity", "josnBody:" + josnBody);
            response = HttpManager.parseJson(josnBody, MyGoodsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
