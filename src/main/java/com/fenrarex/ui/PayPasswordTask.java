/*
 * Pays an order with the user's payment password and opens CashAdvanceDetailActivity with the
 * outcome. doInBackground posts the user id, order id, password and payInfoType. onSuccess closes
 * the progress dialog and starts the detail screen for result, unless the reply is missing or has
 * status 403 or 505. The bundle holds payMoney, isPayforOrder and payforState.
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

class PayPasswordTask extends BackgroundTask {
    final PromiseDealActivity activity;
    private MaxOrderStateBean orderStateBean;
    private final String password;
    /**
     * Amount text that is only passed on to the detail screen. It is not part of the request.
     */
    private final String payMoney;

    PayPasswordTask(PromiseDealActivity promiseDealActivity, Context context, String str, String str2) {
        super(context);
        this.activity = promiseDealActivity;
        this.payMoney = str;
        this.password = str2;
    }

    @Override
    public void onSuccess() {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        if (this.orderStateBean != null) {
            Bundle bundle = new Bundle();
            if (this.orderStateBean.getStatus() == 200) {
                // With status 200 and isOk other than "Y", payforState stays out of the bundle,
                // but the detail screen still opens.
                if ("Y".equals(this.orderStateBean.getContent().getIsOk())) {
                    AppUtil2.showToast("支付成功！", AppUtil2.getContext());
                    bundle.putBoolean("payforState", true);
                }
            } else if (this.orderStateBean.getStatus() == 403 || this.orderStateBean.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
                // These statuses return without opening the detail screen.
                return;
            } else {
                if (this.orderStateBean.getStatus() == 501) {
                    AppUtil2.showToast(this.orderStateBean.getMessage(), AppUtil2.getContext());
                } else if (this.orderStateBean.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                // Every other status opens the detail screen with payforState false, including
                // statuses that show no toast.
                bundle.putBoolean("payforState", false);
            }
            bundle.putString("payMoney", this.payMoney);
            bundle.putBoolean("isPayforOrder", true);
            // 567 is the request code this launch is tagged with.
            IntentUtil.startActivityForResult(this.activity, CashAdvanceDetailActivity.class, 567, bundle);
            return;
        }
        AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
    }

    @Override
    public void doInBackground() {
        Map<String, Object> bodyContent = new HashMap<String, Object>();
        bodyContent.put("userId", AppConfig.userId);
        bodyContent.put("orderId", this.activity.orderId);
        bodyContent.put("password", this.password);
        bodyContent.put("payInfoType", this.activity.payInfoType);
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("inCode", "140014");
        body.put("tokenId", AppConfig.tokenId);
        body.put("content", bodyContent);
        try {
            // A failure leaves orderStateBean null, which shows the server-busy toast and opens
            // nothing.
            this.orderStateBean = HttpManager.parseJson(HttpManager.postJson(this.activity, body), MaxOrderStateBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
