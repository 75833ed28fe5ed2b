/*
 * Places an order on the goods shown on the detail screen while a loading dialog is shown.
 * doInBackground posts request code 30005 with the order type, carSourceId, goods id and user id.
 * onTaskFinished treats only status 200 with the message "SUCESS" as success. It then disables the
 * bid icon, sets the state text, opens MyOrderActivity with isDoing true and finishes the detail
 * screen.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.SubmitOrderBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class SubmitOrderTask extends ProgressTask {
    private final int orderType;
    final GoodsDetailActivity activity;
    private SubmitOrderBean submitResult;

    SubmitOrderTask(GoodsDetailActivity activity, Activity srcActivity, int orderType) {
        super(srcActivity);
        this.activity = activity;
        this.orderType = orderType;
    }

    @Override
    public void onTaskFinished() {
        if (submitResult != null) {
            // The message must equal "SUCESS" exactly; a 200 reply with any other message falls
            // through every branch and shows nothing.
            if (submitResult.getStatus() == 200 && "SUCESS".equals(submitResult.getMessage())) {
                AppUtil2.showToast("订单已提交", activity);
                activity.bidAgainIcon.setEnabled(false);
                activity.goodsStateText.setText("洽谈中");
                Intent intent = new Intent(activity, MyOrderActivity.class);
                intent.putExtra("isDoing", true);
                activity.startActivity(intent);
                // Finishing removes the detail screen, so leaving the order list does not return
                // to it.
                activity.finish();
            } else if (submitResult.getStatus() == 403 || submitResult.getStatus() == 505) {
                // Status 403 or 505 re-runs push setup without showing a toast.
                PushInitializer.init(AppUtil2.getContext());
            } else if (submitResult.getStatus() == 501) {
                AppUtil2.showToast(submitResult.getMessage(), AppUtil2.getContext());
            } else if (submitResult.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
        } else {
            // A null reply, from a failed request or parse, shows server_busy.
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public String getLoadingMessage() {
        return "正在下单，请稍候...";
    }

    @Override
    public void doInBackground() {
        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("orderType", orderType);
        if (activity.isChecked) {
            contentMap.put("carSourceId", activity.carSourceId);
        } else {
            contentMap.put("carSourceId", activity.carSourceId);
        }
        contentMap.put("userId", AppConfig.userId);
        contentMap.put("goodsId", activity.goodsId);

        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "30005");
        requestMap.put("tokenId", AppConfig.tokenId);
        requestMap.put("content", contentMap);
        try {
            String josnBody = HttpManager.postJson(activity, requestMap);
            AppLog.debug("GoodsDetailActivity", "josnBody:" + josnBody);
            submitResult = HttpManager.parseJson(josnBody, SubmitOrderBean.class);
        } catch (Exception e) {
            // Errors are only printed, which leaves submitResult null for onTaskFinished.
            e.printStackTrace();
        }
    }
}
