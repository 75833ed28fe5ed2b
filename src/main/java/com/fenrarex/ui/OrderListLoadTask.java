/*
 * Fetches one page of the user's orders for a given state and merges it into the activity's shared
 * list. doInBackground builds the request from AppConfig and the activity's currentPage, then
 * parses the reply into response. onSuccess updates initialLoad from the server's hasNext flag and
 * appends to or replaces activity.orderItems depending on listType. It then picks the list, empty
 * or error view state and notifies the adapter. The page sent is whatever currentPage holds when
 * the request is built.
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

import org.apache.http.HttpStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderListLoadTask extends BackgroundTask {
    final MyOrderActivity activity;
    /**
     * Either MyOrderActivity.startPage, which appends the page, or resultPaid, which clears the
     * list first; other values leave the list untouched.
     */
    private final int listType;
    private final String orderState;
    protected OrderBean response;

    OrderListLoadTask(MyOrderActivity myOrderActivity, Context context, int listType,
            String strOrderState) {
        super(context);
        activity = myOrderActivity;
        this.listType = listType;
        this.orderState = strOrderState;
    };

    @Override
    public void doInBackground() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", AppConfig.userId);
        map.put("orderState", orderState);

        // The orderType sent depends on AppConfig.currentVersion: 1 gives "2", 2 gives "1", and
        // any other value keeps whatever pendingOrderState the activity already held.
        if (AppConfig.currentVersion == 1) {
            activity.pendingOrderState = "2";
        } else if (AppConfig.currentVersion == 2) {
            activity.pendingOrderState = "1";
        }

        map.put("orderType", activity.pendingOrderState);
        map.put("page", activity.currentPage);
        // Page size is fixed at 10 items per request.
        map.put("count", 10);

        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("inCode", "60069");
        map2.put("tokenId", AppConfig.tokenId);
        map2.put("content", map);
        // log only the request content, the token stays out of the log
        Log.e("MyOrderActivity", "content:" + map.toString());

        try {
            String josnBody = HttpManager.postJson(activity, map2);
            Log.e("MyOrderActivity", "josnBody:" + josnBody);
            response = HttpManager.parseBean(josnBody, OrderBean.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess() {

        if (response != null) {
            switch (response.getStatus()) {
            case HttpStatus.SC_OK:
                if (response.getContent() != null) {
                    // hasNext is stored before the total check. An empty page therefore still
                    // turns further footer loads into the no-more toast when the server reports no
                    // next page.
                    activity.initialLoad=response.getContent().isHasNext();
                    if (response.getContent().getTotalNum() > 0) {
                        List<OrderItemBean> orders = response.getContent().getItems();

                        // startPage appends, so a load-more adds page 2 after page 1. resultPaid
                        // clears first, so a refresh replaces the list with the fetched page.
                        if (listType == MyOrderActivity.startPage) {
                            if (activity.isComplainMode) {
                                addVisibleItems(orders);
                            } else {
                                activity.orderItems.addAll(orders);
                            }
                        } else if (listType == MyOrderActivity.resultPaid) {
                            activity.orderItems.clear();
                            if (activity.isComplainMode) {
                                addVisibleItems(orders);
                            } else {
                                activity.orderItems.addAll(orders);
                            }
                        }
                    } else {
                        // With a total of zero, a refresh still empties the list so that earlier
                        // orders do not remain; an appended empty page changes nothing.
                        if (listType == MyOrderActivity.resultPaid) {
                            activity.orderItems.clear();
                        }
                    }
                    AppLog.error("MyOrderActivity", "OrderItemBeansAll.size():" + activity.orderItems.size());
                    // The view state follows the list size after merging, not the size of this
                    // page; for example, 10 old items plus an empty page still shows the list.
                    if (activity.orderItems.size() > 0) {
                        activity.viewState = MyOrderActivity.STATE_LIST;
                    } else {
                        activity.viewState = MyOrderActivity.STATE_EMPTY;
                    }
                    activity.updateViewVisibility();
                    activity.orderAdapter.notifyDataSetChanged();
                }
                break;
            case HttpStatus.SC_FORBIDDEN:
            case 505:
                PushInitializer.init(AppUtil2.getContext());
                break;
            case 501:
                AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                break;
            case HttpStatus.SC_INTERNAL_SERVER_ERROR:
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                break;
            default:
                break;
            }
            // Failures, 403 and 505 included, show the list if one is loaded, otherwise the error
            // view.
            if (response.getStatus() != HttpStatus.SC_OK) {
                if (activity.orderItems.size() == 0) {
                    activity.viewState = MyOrderActivity.STATE_ERROR;
                } else {
                    activity.viewState = MyOrderActivity.STATE_LIST;
                }
                activity.updateViewVisibility();
            }
        } else {
            // When no response was parsed, a loaded list stays visible, otherwise the error view
            // is shown, and a toast says the server is busy.
            if (activity.orderItems.size() == 0) {
                activity.viewState = MyOrderActivity.STATE_ERROR;
            } else {
                activity.viewState = MyOrderActivity.STATE_LIST;
            }
            activity.updateViewVisibility();
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    // skips orders that are still being negotiated
    private void addVisibleItems(List<OrderItemBean> orders) {
        // Remaining items keep the order in which the server returned them.
        for (int i = 0; i < orders.size(); i++) {
            OrderItemBean item = orders.get(i);
            if (!"洽谈中".equals(item.getOrderState())) {
                activity.orderItems.add(item);
            }
        }
    }
}
