/*
 * Pays for an order with the entered password in the background, then opens
 * CashAdvanceDetailActivity with the outcome. doInBackground posts the user id, order id, password
 * and pay info type, and stores the parsed reply in orderStateBean. onSuccess closes the
 * activity's progress dialog, shows a toast for the status and builds the result bundle.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.R;
import com.zx.traveler.bean.MaxOrderStateBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入支付密码后进行支付的异步任务
 */
class PayforTask2 extends BackgroundTask {

    private final String payMoney, orderId;
    private final int payInfoType;
    private final String password;
    final MyOrderActivity orderActivity;
    private MaxOrderStateBean orderStateBean;

    PayforTask2(MyOrderActivity activity, Context context, String money, String id, String pwd,
            int infoType){
        super(context);
        orderActivity = activity;
        payMoney = money;
        orderId = id;
        password = pwd;
        payInfoType = infoType;
    }

    @Override
    public void onSuccess() {
        if (orderActivity.progressDialog != null && orderActivity.progressDialog.isShowing()) {
            orderActivity.progressDialog.dismiss();
        }
        // A null bean, left by a thrown request or parse, only shows the server-busy text and
        // opens no screen.
        if (orderStateBean == null) {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());

        } else {
            Bundle b = new Bundle();
            if (orderStateBean.getStatus() == 200) {
                // With status 200 but an isOk value other than "Y", payforState is never put, so
                // the bundle lacks that key.
                if ("Y".equals(orderStateBean.getContent().getIsOk())) {
                    AppUtil2.showToast("支付成功！", AppUtil2.getContext());
                    b.putBoolean("payforState", true);
                }
            } else {
                // Statuses 403 and 505 return before the bundle is used, so no detail screen opens
                // for them.
                if (orderStateBean.getStatus() == 403 || orderStateBean.getStatus() == 505) {
                    PushInitializer.init(AppUtil2.getContext());
                    return;
                }
                if (orderStateBean.getStatus() == 501) {
                    AppUtil2.showToast(orderStateBean.getMessage(), AppUtil2.getContext());
                } else if (orderStateBean.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                // Every other non-200 status sends payforState as false, including statuses that
                // show no toast.
                b.putBoolean("payforState", false);
            }
            b.putString("payMoney", payMoney);
            b.putBoolean("isPayforOrder", true);
            // payMoney and isPayforOrder are added on every path that reaches this point. Request
            // code 567 comes back in the activity's result callback.
            IntentUtil.startActivityForResult(orderActivity, CashAdvanceDetailActivity.class,
                    567, b);
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);
        content.put("orderId", orderId);
        content.put("password", password);
        content.put("payInfoType", payInfoType);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "140014");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", content);

        try {
            String jsonBody = HttpManager.postJson(orderActivity, map);
            orderStateBean = HttpManager.parseBean(jsonBody, MaxOrderStateBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
