/*
 * Fetches one page of the user's collected cars and applies it to MyCollectedCarsActivity.
 * doInBackground posts inCode "60088" with the user id, the activity's currentPage and a page size
 * of 10, and stores the parsed reply in response. onSuccess then sets hasMore, merges the items
 * into carList, chooses a viewState and refreshes the views. loadType 0 appends the page; any
 * other value replaces the list.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCollectedCarsBean;
import com.zx.traveler.bean.MyCollectedCarsBean.CollectedCarItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载收藏的车列表任务
 *
 */
class CollectedCarsLoadTask extends BackgroundTask {

    final MyCollectedCarsActivity activity;
    private MyCollectedCarsBean response;
    private final int loadType;

    CollectedCarsLoadTask(MyCollectedCarsActivity activity, Context context, int loadType) {
        super(context);
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                // A 200 reply with null content changes nothing: no list update and no view-state
                // change.
                if (response.getContent() != null) {
                    // hasMore comes straight from the server's isHasNext flag, before any items
                    // are merged.
                    activity.hasMore = response.getContent().isHasNext();
                    // A replacing load clears the old items, even when the total is 0.
                    if (loadType != 0) {
                        activity.carList.clear();
                    }
                    if (response.getContent().getTotalNum() > 0) {
                        List<CollectedCarItemBean> ll = response.getContent().getItems();
                        if (loadType != 0) {
                            activity.carList.clear();
                            activity.carList.addAll(ll);
                        } else {
                            activity.carList.addAll(ll);
                        }
                    }
                    // After a successful load, viewState becomes 4 if the list is empty and 5
                    // otherwise. For example, a replacing load with total 0 leaves the list empty
                    // and gives 4, while appending an empty page to 10 shown items gives 5.
                    if (activity.carList.size() == 0) {
                        activity.viewState = 4;
                    } else {
                        activity.viewState = 5;
                    }
                    activity.updateStateViews();
                    activity.adapter.notifyDataSetChanged();
                }
            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                // 403 and 505 re-run push setup. The view state follows the failure rule below.
                PushInitializer.init(AppUtil2.getContext());
                if (activity.carList.size() == 0) {
                    activity.viewState = 3;
                } else {
                    activity.viewState = 5;
                }
                activity.updateStateViews();
            } else {
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                // On an error status, viewState becomes 3 only when nothing is listed. If items
                // are already shown, it becomes 5 and those items stay in carList.
                if (activity.carList.size() == 0) {
                    activity.viewState = 3;
                } else {
                    activity.viewState = 5;
                }
                activity.updateStateViews();
            }
        } else {
            // A null response means the request or parsing threw in doInBackground. The busy toast
            // is shown and the same empty-or-not view-state rule applies.
            AppUtil2.showToast(activity.getString(R.string.server_busy), AppUtil2.getContext());
            if (activity.carList.size() == 0) {
                activity.viewState = 3;
            } else {
                activity.viewState = 5;
            }
            activity.updateStateViews();
        }
    }

    @Override
    public void doInBackground() {

        Map<String, Object> content = new HashMap<String, Object>();
        content.put("ctUserId", AppConfig.userId);
        // The page number is read from the activity when the task runs, so callers must set
        // currentPage before starting it.
        content.put("page", String.valueOf(activity.currentPage));
        content.put("count", "10");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inCode", "60088");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);

        try {
            String json = HttpManager.postJson(activity, params);
            response = HttpManager.parseResponse(json, MyCollectedCarsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
