/*
 * Sends a change-vehicle request for the activity's current order and vehicle code, then acts on
 * the server's status on the main thread. doInBackground fills changeCarBean and onSuccess reads
 * it. The activity's vehicleCode and orderId must therefore be set before the task runs. onSuccess
 * closes loadingDialog3 first when it is showing.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.ChangeCarBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换车辆的异步任务
 */
class ChangeCarTask extends BackgroundTask {

    protected ChangeCarBean changeCarBean;
    final MyOrderActivity orderActivity;

    ChangeCarTask(MyOrderActivity activity, Context context){
        super(context);
        orderActivity = activity;
    }

    @Override
    public void onSuccess() {
        if (orderActivity.loadingDialog3.isShowing() && orderActivity.loadingDialog3 != null) {
            orderActivity.loadingDialog3.dismiss();
        }
        //返回的结果为空
        if (changeCarBean == null) {
            // A null bean means the request or the parsing threw in doInBackground, so the user
            // sees the server-busy text.
            AppUtil2.showToast(orderActivity.getString(R.string.server_busy), orderActivity);
            return;
        }
        //正常返回
        if (changeCarBean.getStatus() == 200 && "SUCESS".equals(changeCarBean.getMessage())) {
            // Success needs both status 200 and the message to equal "SUCESS" exactly. A 200 reply
            // with any other message matches none of the branches below and gives no feedback.
            AppUtil2.showToast("更换车辆成功", orderActivity);
            orderActivity.orderAdapter.notifyDataSetChanged();
            if (changeCarBean.getStatus() == 200) {
                // Only one tab is reloaded per success. If the all-orders flag is still false,
                // that list reloads; otherwise the goods list reloads if its flag is false. Each
                // flag is set to true before its reload call. For example, with both flags false,
                // only selectAllOrders runs.
                if (!orderActivity.allTabNeedsSelect) {
                    orderActivity.allTabNeedsSelect = true;
                    orderActivity.selectAllOrders();
                } else {
                    if (!orderActivity.goodsTabNeedsSelect) {
                        orderActivity.goodsTabNeedsSelect = true;
                        orderActivity.selectGoodsOrders();
                    }
                }
            }
        } else if (changeCarBean.getStatus() == 403 || changeCarBean.getStatus() == 505) {
            // Statuses 403 and 505 re-run PushInitializer.init with the application context
            // instead of showing a message.
            PushInitializer.init(AppUtil2.getContext());
        } else if (changeCarBean.getStatus() == 501) {
            AppUtil2.showToast(changeCarBean.getMessage(), AppUtil2.getContext());
        } else if (changeCarBean.getStatus() == 500) {//服务端错误
            AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);
        content.put("vehicleCode", orderActivity.vehicleCode);//车牌号
        content.put("orderId", orderActivity.orderId);//订单id

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "30007");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", content);
        try {
            String jsonBody = HttpManager.postJson(orderActivity, map);
            changeCarBean = HttpManager.parseBean(jsonBody, ChangeCarBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
