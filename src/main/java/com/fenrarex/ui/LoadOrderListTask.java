/*
 * Fetches one page of orders for MySimpleOrderActivity and merges it into the activity's list.
 * doInBackground posts inCode 60069 with the user id, fixed orderState 4 and orderType 1, the
 * activity's pageNumber and a count of 10, then parses the reply into orderResult. onSuccess
 * appends the items, updates hasMore and sets viewMode before calling updateViewVisibility.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderBean;
import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadOrderListTask extends BackgroundTask {
    final MySimpleOrderActivity activity;
    private final int type;
    /**
     * Only written to the debug log in doInBackground; it is not part of the request.
     */
    private final String tag;
    /**
     * Null when no reply was parsed, including when postJson or parseResponse throws.
     */
    private OrderBean orderResult;

    LoadOrderListTask(final MySimpleOrderActivity activity, final Context context, final int type, final String tag) {
        super(context);

        this.activity = activity;
        this.type = type;
        this.tag = tag;
    }

    @Override
    public void onSuccess() {
        if (this.orderResult != null) {
            if (this.orderResult.status == 200) {
                // A 200 reply without content leaves the list, hasMore and viewMode unchanged.
                if (this.orderResult.getContent() != null) {
                    // RefreshOrderListRunnable checks hasMore before asking for another page.
                    this.activity.hasMore = this.orderResult.getContent().isHasNext();
                    // Items are appended for type 0 or 1 and ignored for any other type. Nothing
                    // here clears orders, so earlier pages stay in the list.
                    if (this.orderResult.getContent().getTotalNum() > 0) {
                        final List<OrderItemBean> items = this.orderResult.getContent().getItems();
                        if (this.type == 0) {
                            this.activity.orders.addAll(items);
                        } else if (this.type == 1) {
                            this.activity.orders.addAll(items);
                        }
                    }
                    // viewMode depends only on whether the list holds anything after the merge: 5
                    // when it does, 4 when it is still empty. For example, an empty first page
                    // gives 4, while an empty later page keeps 5.
                    if (this.activity.orders.size() > 0) {
                        this.activity.viewMode = 5;
                    } else {
                        this.activity.viewMode = 4;
                    }
                    this.activity.updateViewVisibility();
                    this.activity.adapter.notifyDataSetChanged();
                }

            } else if (this.orderResult.getStatus() == 403 || this.orderResult.getStatus() == 505) {
                // 403 and 505 call PushInitializer.init with the application context and show no
                // toast. viewMode is not touched, so the list views stay as they were.
                PushInitializer.init(AppUtil2.getContext());
            } else {
                if (this.orderResult.getStatus() == 501) {
                    AppUtil2.showToast(this.orderResult.getMessage(), AppUtil2.getContext());
                } else if (this.orderResult.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                // For any other status, 501 shows the server message and 500 the server_error
                // text. viewMode becomes 3 for an empty list or 5 when earlier items remain.
                if (this.activity.orders.size() == 0) {
                    this.activity.viewMode = 3;

                } else {
                    this.activity.viewMode = 5;
                }
                this.activity.updateViewVisibility();
            }
        } else {
            // When no reply was parsed, the same viewMode rule applies, followed by the
            // server_busy toast.
            if (this.activity.orders.size() == 0) {
                this.activity.viewMode = 3;

            } else {
                this.activity.viewMode = 5;
            }
            this.activity.updateViewVisibility();
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        AppLog.debug("MySimpleOrderActivity", this.tag);
        final Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("userId", AppConfig.userId);
        paramsMap.put("orderState", 4);
        paramsMap.put("orderType", 1);
        // The page sent is whatever activity.pageNumber holds when doInBackground runs.
        paramsMap.put("page", this.activity.pageNumber);
        paramsMap.put("count", 10);

        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "60069");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", paramsMap);
        Log.e("MySimpleOrderActivity", paramsMap.toString());
        try {
            final String josnBody = HttpManager.postJson(this.activity, map);
            this.orderResult = HttpManager.parseResponse(josnBody, OrderBean.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
