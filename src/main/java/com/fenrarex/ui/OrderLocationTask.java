/*
 * Looks up an order's monitored position on a background thread and, on a 200 reply with content,
 * opens MyLocationActivity at that position. doInBackground posts the request and parses it into
 * monitor, and onSuccess reads monitor afterwards. An exception during the post or parse leaves
 * monitor null, so the busy toast is shown instead.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderMonitorBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.ui.map.MyLocationActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import org.apache.http.HttpStatus;

import java.util.HashMap;
import java.util.Map;

class OrderLocationTask extends BackgroundTask {
    final MyOrderActivity activity;
    private OrderMonitorBean monitor;
    /**
     * The same id goes into the request and into the extras of the map screen.
     */
    private final Long orderId;

    OrderLocationTask(MyOrderActivity myOrderActivity, Context context,
            Long orderId) {
        super(context);
        activity = myOrderActivity;
        this.orderId = orderId;
    };

    @Override
    public void doInBackground() {
        // Only the order id is sent; unlike the order list and cancel requests, no user id is
        // included.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);

        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("inCode", "40002");
        map2.put("tokenId", AppConfig.tokenId);
        map2.put("content", map);

        try {
            String josnBody = HttpManager.postJson(activity, map2);
            monitor = HttpManager.parseBean(josnBody, OrderMonitorBean.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess() {

        if (monitor != null) {
            switch (monitor.getStatus()) {
            case HttpStatus.SC_OK:
                if (monitor.getContent() != null) {
                    // eandw is passed as longitude and nands as latitude, both as strings; the map
                    // screen receives them unchanged.
                    String eandw = monitor.getContent().getEandw();
                    String nands = monitor.getContent().getNands();

                    Intent intent = new Intent(activity, MyLocationActivity.class);
                    // The extras also carry isfromOrder set to true, an empty detailLocation and
                    // the order id.
                    intent.putExtra("isfromOrder", true);
                    intent.putExtra("detailLocation", "");
                    intent.putExtra("latitude", nands);
                    intent.putExtra("longitude", eandw);
                    intent.putExtra("orderId", orderId);
                    AppLog.debug("MyOrderActivity", "orderId:" + orderId);
                    activity.startActivity(intent);
                }
                break;
            // 403 and 505 run PushInitializer.init; 501 toasts the server's message; 500 toasts
            // the server_error text; other statuses do nothing.
            case HttpStatus.SC_FORBIDDEN:
            case 505:
                PushInitializer.init(AppUtil2.getContext());
                break;
            case 501:
                AppUtil2.showToast(monitor.getMessage(), AppUtil2.getContext());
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
