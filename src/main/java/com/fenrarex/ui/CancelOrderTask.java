/*
 * Sends a cancel request for one order on a background thread and reacts to the server's status
 * when it completes. doInBackground builds the request, posts it and parses the reply into result,
 * and onSuccess reads that field afterwards. A failed post or parse therefore leaves result null,
 * which leads to the busy toast.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import org.apache.http.HttpStatus;

import java.util.HashMap;
import java.util.Map;

class CancelOrderTask extends BackgroundTask {
    final MyOrderActivity activity;
    private RegistBean result;
    private final OrderItemBean orderItem;

    CancelOrderTask(MyOrderActivity myOrderActivity, Context context,
            OrderItemBean orderItemBean) {
        super(context);
        activity = myOrderActivity;
        orderItem = orderItemBean;
    };

    @Override
    public void doInBackground() {
        // Inner content holds the signed-in user and the order to cancel; it is nested under
        // "content" in the outer envelope below.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", AppConfig.userId);
        map.put("orderId", orderItem.getOrderId());

        // The envelope carries the operation code, the session token from AppConfig and the
        // content map.
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("inCode", "60070");
        map2.put("tokenId", AppConfig.tokenId);
        map2.put("content", map);

        try {
            String josnBody = HttpManager.postJson(activity, map2);
            result = HttpManager.parseBean(josnBody, RegistBean.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess() {

        if (result != null) {
            switch (result.getStatus()) {
            case HttpStatus.SC_OK:

                if (result.getContent() != null) {
                    String msgStr = result.getContent().getInfo();
                    AppUtil2.showToast(msgStr, activity);
                    AppLog.error("MyOrderActivity", "msgContent------------"
                            + msgStr);

                    // After a 200 reply with content, and after the info toast, this calls the
                    // activity's onPullChanged with its pull-refresh view.
                    activity.onPullChanged(activity.pullRefreshView);
                }
                break;
            // 403 and 505 both lead to PushInitializer.init with the application context.
            case HttpStatus.SC_FORBIDDEN:
            case 505:
                PushInitializer.init(AppUtil2.getContext());
                break;
            case 501:
                AppUtil2.showToast(result.getMessage(), AppUtil2.getContext());
                AppLog.error("MyOrderActivity", "msgContent------------"
                        + result.getMessage());
                break;
            case HttpStatus.SC_INTERNAL_SERVER_ERROR:
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                break;
            default:
                break;
            }

        } else {
            AppUtil2.showToast(activity.getString(R.string.server_busy), activity);
        }
    }

}
