/*
 * Submits an order that links the chosen car source to the activity's goods id. doInBackground
 * posts order type 2 with the car source id, user id and goods id and keeps the parsed reply.
 * onSuccess closes the progress dialog and, on success, opens MyOrderActivity and finishes the
 * current screen. Other replies end in a toast or a push re-initialisation, and the user stays on
 * the selection screen.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.SubmitOrderBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class SubmitOrderTask4 extends BackgroundTask {

    /**
     * Parsed reply, null when the post or parse threw, which leads to the server busy toast.
     */
    private SubmitOrderBean response;

    SubmitOrderTask4(SelectMyCarSourceActivity activity, Context context, String carSourceId) {
        super(context);
        this.activity = activity;
        this.carSourceId = carSourceId;
    }

    final SelectMyCarSourceActivity activity;

    private final String carSourceId;
       @Override
    public void onSuccess() {
        if (this.activity.progressDialog.isShowing() && this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        if (response != null) {
            // Success requires status 200 and a message equal to the exact string "SUCESS". A 200
            // with any other message falls to the else branch, matches none of its statuses and
            // shows nothing.
            if (response.getStatus() == 200
                    && "SUCESS".equals(response.getMessage())) {
                AppUtil2.showToast("订单已提交", this.activity);
                Intent intent = new Intent(this.activity,
                        MyOrderActivity.class);
                intent.putExtra("isDoing", true);
                // MyOrderActivity is started with isDoing before this screen finishes, so going
                // back does not return to the selection list.
                this.activity.startActivity(intent);
                this.activity.finish();
            } else if (response.getStatus() == 403
                    || response.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
            } else {
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(),
                            AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error,
                            AppUtil2.getContext());

                }
            }
        } else {
            AppUtil2.showToast(
                    R.string.server_busy, AppUtil2.getContext());
        }

    }

    @Override
    public void doInBackground() {
        Map<String, Object> reqData = new HashMap<String, Object>();
        reqData.put("orderType",2);
        reqData.put("carSourceId",carSourceId);
        reqData.put("userId", AppConfig.userId);
        // goodsId is read from the activity when the task runs.
        reqData.put("goodsId", this.activity.goodsId);
        Map<String, Object> jsonObject = new HashMap<String, Object>();
        jsonObject.put("inCode", "30005");
        jsonObject.put("tokenId",  AppConfig.tokenId);
        jsonObject.put("content",reqData);
        try {
            String josnBody = HttpManager.postJson(this.activity, jsonObject);
            AppLog.debug("MyCarSourceActivity", "josnBody:" + josnBody);
            response = HttpManager.parseJson(josnBody, SubmitOrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
