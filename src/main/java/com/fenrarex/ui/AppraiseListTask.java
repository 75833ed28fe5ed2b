/*
 * Fetches one page of appraisal records in the background and merges it into the activity's shared
 * list. doInBackground posts the user id, token and the activity's page number, then stores the
 * parsed reply. onSuccess expects that reply and uses it to update hasMore, items, viewState and
 * the adapter on the activity. Any request or parse failure leaves the reply null, which onSuccess
 * treats as a busy server.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppraiseManagerBean;
import com.zx.traveler.bean.AppraiseManagerContentItemBean;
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
 * 获取评价列表的异步任务
 */
class AppraiseListTask extends BackgroundTask {
    /**
     * 0 appends the fetched rows to the end of the activity list; any other value inserts them at
     * the front.
     */
    private final int loadMode;

    private AppraiseManagerBean response;

    final AppraiseManagerActivity activity;

    AppraiseListTask(AppraiseManagerActivity activity, Context context, int mode) {
        super(context);
        this.activity = activity;
        loadMode = mode;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {

                // A 200 reply with null content leaves the list, the view state and the adapter
                // untouched.
                if (response.getContent() != null) {
                    // hasMore is refreshed from every successful reply, even one with zero rows,
                    // so an empty last page still stops further paging.
                    activity.hasMore = response.getContent().isHasNext();
                    if (response.getContent().getCount() > 0) {
                        List<AppraiseManagerContentItemBean> mItems = response.getContent().getItems();
                        AppLog.error("AppriseListActivity", "items" + mItems);
                        if (loadMode == 0) {
                            activity.items.addAll(mItems);
                        } else {
                            // addFirst per item reverses the batch: fetched [a, b] ahead of
                            // existing [x] gives [b, a, x].
                            for (AppraiseManagerContentItemBean item : mItems) {
                                activity.items.addFirst(item);
                            }
                        }
                    }
                    // 4 marks an empty list after a good reply and 5 a list with rows; the failure
                    // paths below use 3 only when nothing is shown yet.
                    if (activity.items.size() == 0) {
                        activity.viewState = 4;
                    } else {
                        activity.viewState = 5;
                    }
                    activity.updateViewState();
                    activity.adapter.notifyDataSetChanged();
                }
            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                // For 403 or 505 the task re-runs PushInitializer.init and shows no toast.
                PushInitializer.init(activity);
                if (activity.items.size() == 0) {
                    activity.viewState = 3;
                } else {
                    activity.viewState = 5;
                }
                activity.updateViewState();
            } else {
                if (activity.items.size() == 0) {
                    activity.viewState = 3;
                } else {
                    activity.viewState = 5;
                }
                activity.updateViewState();
                // 501 shows the server's own message; every other status falls back to a generic
                // string resource.
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), activity.getApplicationContext());
                } else {
                    AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
                }
            }
        } else {
            // A null reply means the call or the parse failed, so the busy message is shown
            // through AppUtil2's context.
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
            if (activity.items.size() == 0) {
                activity.viewState = 3;
            } else {
                activity.viewState = 5;
            }
            activity.updateViewState();
        }
    }

    @Override
    public void doInBackground() {
        // 构建请求报文
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("userId", AppConfig.userId);
        // Sends the activity's current page, which the refresh and append runnables increment
        // before they call loadData.
        requestMap.put("page", activity.page);
        Map<String, Object> requestBaoWen = new HashMap<>();
        requestBaoWen.put("inCode", "50014");
        requestBaoWen.put("tokenId", AppConfig.tokenId);
        requestBaoWen.put("content", requestMap);

        try {
            String josnBody = HttpManager.postJson(activity, requestBaoWen);
            AppLog.debug("AppriseListActivity", "josnBody:" + josnBody);
            response = HttpManager.parseJson(josnBody, AppraiseManagerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
