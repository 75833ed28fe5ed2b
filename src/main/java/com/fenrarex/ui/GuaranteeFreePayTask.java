/*
 * Submits a guarantee-free payment and reports the outcome. doInBackground posts request code
 * 160019 with the payer, the receiver phone currently in paymentPhoneInput, the password and the
 * amount in cents. onSuccess dismisses the activity's progress dialog, records success in
 * activity.needsRedirect, and opens CashAdvanceDetailActivity with request code 567 to show the
 * result. Only status 403 or 505, or a null reply, skip that screen.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.R;
import com.zx.traveler.bean.CommentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class GuaranteeFreePayTask extends BackgroundTask {
    private final String payMoney;
    private final String password;
    final GuaranteeFreeActivity activity;
    private CommentBean payResult;

    GuaranteeFreePayTask(GuaranteeFreeActivity activity, Context context, String payMoney, String password) {
        super(context);
        this.activity = activity;
        this.payMoney = payMoney;
        this.password = password;
    }

    @Override
    public void onSuccess() {
        // Closed before any branch, so the dialog goes away on every outcome, including a null
        // reply.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        if (payResult != null) {
            Bundle bundle = new Bundle();
            if (payResult.getStatus() == 200) {
                if (payResult.getContent() != null) {
                    if (payResult.getContent().getIsOk() .equals( AppConfig.flagYes)) {
                        // A 200 reply with null content leaves needsRedirect at whatever value it
                        // already had.
                        activity.needsRedirect = true;
                    } else {
                        activity.needsRedirect = false;
                    }
                }

            } else {
                if (payResult.getStatus() == 403 || payResult.getStatus() == 505) {
                    PushInitializer.init(AppUtil2.getContext());
                    activity.needsRedirect = false;
                    // Returns before the result screen opens; only the push setup is re-run.
                    return;
                }
                if (payResult.getStatus() == 501) {
                    AppUtil2.showToast(payResult.getMessage(), AppUtil2.getContext());
                } else if (payResult.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                // Any other non-200 status, after its toast, still opens the result screen with
                // payforState false.
                activity.needsRedirect = false;
            }
            bundle.putBoolean("payforState", activity.needsRedirect);// 是否支付成功
            bundle.putString("payMoney", payMoney);
            bundle.putBoolean("isPayforOrder", true);// 是否是订单支付
            bundle.putString("paymentMethodStr", AppUtil2.getString2(R.string.advance_payment));
            IntentUtil.startActivityForResult(activity, CashAdvanceDetailActivity.class,
                    567, bundle);
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        String receivePhone = activity.paymentPhoneInput.getText().toString().trim();
        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("userId", AppConfig.userId);
        contentMap.put("payPhone", AppConfig.userPhone);
        contentMap.put("receivePhone", receivePhone);
        contentMap.put("password", password);
        // Turns yuan text into cents as a double, e.g. "12.5" gives 1250.0, and Math.round absorbs
        // floating error in the product. parseDouble runs outside the try block, so a non-numeric
        // payMoney throws out of this method.
        contentMap.put("account", (double) Math.round(Double.parseDouble(payMoney) * 100));// 分为单位

        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "160019");
        requestMap.put("tokenId", AppConfig.tokenId);
        requestMap.put("content", contentMap);

        try {
            String josnBody = HttpManager.postJson(activity, requestMap);
            payResult = HttpManager.parseJson(josnBody, CommentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
