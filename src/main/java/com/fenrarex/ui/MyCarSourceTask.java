/*
 * Loads one page of the user's car sources and merges it into the activity's list. doInBackground
 * sends the activity's current pageNo with the filter values given at construction and keeps the
 * parsed reply. onSuccess copies hasNext into activity.refreshing, which the refresh runnables
 * check before requesting another page. It then appends only items with the matching pub status,
 * re-sorts the whole list, sets viewState and calls onComplete.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCarSourceBean;
import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MyCarSourceTask extends BackgroundTask {

    /**
     * Parsed reply; null after any exception in doInBackground.
     */
    private MyCarSourceBean response;

    MyCarSourceTask(SelectMyCarSourceActivity activity, Context context, int pageType,
            String pubDate, String vehicleStatus) {
        super(context);
        this.activity = activity;
        this.pageType = pageType;
        this.pubDate = pubDate;
        this.vehicleStatus = vehicleStatus;
    }

    final SelectMyCarSourceActivity activity;

    /**
     * Sent as pubSts, while pubDate and vehicleStatus are passed through exactly as given.
     */
    private final int pageType;


    private final String pubDate;

    private final String vehicleStatus;



    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {
                    // Stored before the item checks, so the next refresh knows whether another
                    // page exists even when this page adds nothing.
                    this.activity.refreshing = response.getContent().isHasNext();
                    if (response.getContent().getCount() > 0) {
                        List<MyCarSourceItem> itemsre = response.getContent().getItems();
                        if (itemsre != null) {
                            if (itemsre.size() > 0) {
                                for (int i = 0; i < itemsre.size(); i++) {
                                    // Items are appended and never replaced, so earlier pages stay
                                    // in the list; a non-matching item is skipped and only marks
                                    // viewState 4, which the size check below overrides.
                                    if ("求货中".equals(itemsre.get(i).getPubSts())) {
                                        this.activity.carSourceItems.add(itemsre.get(i));
                                    } else {
                                        this.activity.viewState = 4;
                                    }
                                }
                                // The whole accumulated list is re-sorted, so items from earlier
                                // pages can move; for example, two kept items added to three
                                // existing ones yield five sorted rows.
                                Collections.sort(this.activity.carSourceItems, new MatchOrderComparator(this.activity));
                            } else {
                                this.activity.viewState = 4;
                            }
                        } else {
                            this.activity.viewState = 4;
                        }
                    }
                    // The final viewState depends only on the total held: 4 with a toast when the
                    // list is empty, otherwise 5.
                    if (this.activity.carSourceItems.size() == 0) {
                        AppUtil2.showToast("请先发布车源",
                                AppUtil2.getContext());
                        this.activity.viewState = 4;
                    } else {
                        this.activity.viewState = 5;
                    }
                } else {
                    this.activity.viewState = 4;
                }
                // Only the 200 path refreshes the adapter; the error path below calls onComplete
                // without notifying it.
                this.activity.onComplete();
                this.activity.adapter.notifyDataSetChanged();
            } else if (response.getStatus() == 403
                    || response.getStatus() == 505) {
                // 403 and 505 leave viewState untouched and skip onComplete.
                PushInitializer.init(this.activity);
            } else {
                // Other statuses keep the items already shown and choose viewState from their
                // count before the toast.
                if (this.activity.carSourceItems.size() == 0) {
                    this.activity.viewState = 4;
                } else {
                    this.activity.viewState = 5;
                }
                this.activity.onComplete();
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), this.activity.getApplicationContext());
                } else {
                    AppUtil2.showToast(R.string.server_error, this.activity.getApplicationContext());
                }
            }
        } else {
            if (this.activity.carSourceItems.size() == 0) {
                this.activity.viewState = 4;
            } else {
                this.activity.viewState = 5;
            }
            AppUtil2.showToast(R.string.server_busy, this.activity.getApplicationContext());
            this.activity.onComplete();
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> reqData = new HashMap<String, Object>();
        reqData.put("opId", AppConfig.userId);
        // pageNo is read when the task runs, so callers raise it before starting the task.
        reqData.put("page", this.activity.pageNo);
        reqData.put("pubSts", pageType);
        reqData.put("pubDate", pubDate);
        reqData.put("vehicleStatus", vehicleStatus);
        Map<String, Object> jsonObject = new HashMap<String, Object>();
        jsonObject.put("inCode", "50010");
        jsonObject.put("tokenId", AppConfig.tokenId);
        jsonObject.put("content", reqData);
        try {
            String josnBody = HttpManager.postJson(this.activity, jsonObject);
            AppLog.debug("MyCarSourceActivity", "josnBody:" + josnBody);
            response = HttpManager.parseJson(josnBody, MyCarSourceBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    }
