/*
 * Submits an insurance premium payment and sends the user to a result screen. doInBackground posts
 * the user, premium id, phone, amount in hundredths and password, and keeps the parsed reply.
 * onSuccess first closes the activity's progress dialog. For every non-null reply except 403 and
 * 505 it then opens CashAdvanceDetailActivity with a payforState flag, and a 200 status also
 * finishes the insurance screens and this activity.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class PayTask extends BackgroundTask {
     PayTask(SubmitApplyActivity activity, Context context,String money,String premiumId,String password) {
        super(context);
        this.activity = activity;
        this.money = money;
        this.premiumId=premiumId;
        this.password=password;
    }

     /**
      * Parsed reply, null when posting or parsing threw.
      */
     private RegistBean response;
    private final String premiumId;
    private final String password;
    final SubmitApplyActivity activity;
    private final String money;

    @Override
    public void onSuccess() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (response != null) {
            Bundle bundle = new Bundle();
            // Success needs both status 200 and content. A 200 reply without content takes the
            // failure branch and records payforState false, but it still finishes the screens
            // below, because that check looks at status alone.
            if (response.getStatus() == 200
                    && response.getContent() != null) {
                AppUtil2.showToast(
                        response.getContent().getInfo(), activity);
                bundle.putBoolean("payforState", true);
            } else if (response.getStatus() == 403
                    || response.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
                // Returns before any result screen is opened.
                return;
            } else {
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(),
                            AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error,
                            AppUtil2.getContext());
                }
                bundle.putBoolean("payforState", false);
            }
            // The amount is passed on as the original string, not the rounded hundredths sent to
            // the server.
            bundle.putString("payMoney", money);
            bundle.putBoolean("isPayforOrder", true);
            IntentUtil.startActivity(activity, CashAdvanceDetailActivity.class, bundle);
            if (response.getStatus() == 200) {
                SubmitApplyActivity.finishApplyInsuranceNewActivities();
                SubmitApplyActivity.finishBuyInsuranceActivities();
                activity.finish();
            }
        } else {
            AppUtil2.showToast(R.string.server_busy,
                    AppUtil2.getContext());
        }

    }

    @Override
    public void doInBackground() {
        Map<String, Object> reqData = new HashMap<String, Object>();
        reqData.put("userId", AppConfig.userId);
        reqData.put("premiumId", premiumId);
        reqData.put("billId", AppConfig.userPhone);
        // The amount is scaled to hundredths and rounded because the multiplication is inexact:
        // "19.99" gives 1998.9999999999998, which rounds to 1999.
        reqData.put("premium", Math.round(Double.valueOf(money) * 100));
        reqData.put("password", password);

        Map<String, Object> jsonObject = new HashMap<String, Object>();
        jsonObject.put("inCode", "50049");
        jsonObject.put("tokenId", AppConfig.tokenId);
        jsonObject.put("content", reqData);
        try {
            String result = HttpManager.postJson(activity,
                    jsonObject);
            response = HttpManager.parseJson(result, RegistBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
