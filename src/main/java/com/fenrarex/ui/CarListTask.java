/*
 * Fetches one page of the user's cars off the main thread, merges it into the activity's shared
 * list, then updates loadState and the views. doInBackground builds the request from the search
 * text, the current page and the mode flags, and stores the parsed reply; onSuccess reads that
 * reply afterwards. A loadMode of 0 appends the page and any other value replaces the list, so the
 * refresh tasks reset currentPage to 1 before loading with mode 1.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.bean.MyCarBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CarListTask extends BackgroundTask {
    final MyCarActivity activity;
    private final int loadMode;
    private MyCarBean response;

    CarListTask(MyCarActivity activity, Context context, int loadMode) {
        super(context);
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {
                    activity.hasMore = response.getContent().isHasNext();
                    activity.totalCount = response.getContent().getTotalNum();
                    // A positive total appends the page (loadMode 0) or replaces the list with it;
                    // a total of zero clears the list.
                    if (response.getContent().getTotalNum() > 0) {
                        List<CarItemBean> list = response.getContent().getList();
                        if (loadMode == 0) {
                            activity.carList.addAll(list);
                        } else {
                            activity.carList.clear();
                            activity.carList.addAll(list);
                        }
                    } else if (response.getContent().getTotalNum() == 0) {
                        activity.carList.clear();
                        activity.loadState = 4;
                    }

                    // Recomputed from the list, so it overrides the 4 set above: 4 when the list
                    // ends up empty, 5 otherwise. With null content none of this runs and the
                    // views stay as they were.
                    if (activity.carList.size() == 0) {
                        activity.loadState = 4;
                    } else {
                        activity.loadState = 5;
                    }
                    activity.updateViewVisibility();
                    activity.adapter.notifyDataSetChanged();
                }
            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
                if (activity.carList.size() == 0) {
                    activity.loadState = 3;
                } else {
                    activity.loadState = 5;
                }
                activity.updateViewVisibility();
            } else {
                // A 501 shows the server's message, a 500 shows a generic server error and other
                // codes show no toast; loadState follows the same rule as above.
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                if (activity.carList.size() == 0) {
                    activity.loadState = 3;
                } else {
                    activity.loadState = 5;
                }
                activity.updateViewVisibility();
            }
        } else {
            // A null response means posting or parsing threw in doInBackground, where the
            // exception is only printed.
            AppUtil2.showToast(activity.getString(R.string.server_busy), AppUtil2.getContext());
            if (activity.carList.size() == 0) {
                activity.loadState = 3;
            } else {
                activity.loadState = 5;
            }
            activity.updateViewVisibility();
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content;
        content = new HashMap<String, Object>();
        content.put("contactNumber",
                activity.searchEdit.getText().toString().trim());
        content.put("userId", AppConfig.userId);
        // Both flags must be true to send the bidding goods id and to switch to the other
        // interface code below.
        if (activity.selectMode && activity.biddSelectMode) {
            content.put("biddGoodsId", activity.biddGoodsId);
        }
        content.put("page", String.valueOf(activity.currentPage));
        // The page size is fixed at 10 and is sent as a string, like the page number.
        content.put("count", "10");
        // The key is added only when identification is true; otherwise it is absent, not "N".
        if (activity.identification) {
            content.put("isCertification", "Y");
        }

        Map<String, Object> params = new HashMap<String, Object>();
        if (activity.selectMode && activity.biddSelectMode) {
            params.put("inCode", "50020");

        } else {
            params.put("inCode", "40067");
        }
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);
        String josnBody;
        try {
            josnBody = HttpManager.postJson(activity, params);
            AppLog.error("MyCarActivity", "josnBody:" + josnBody);
            response = HttpManager.parseJson(josnBody, MyCarBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
