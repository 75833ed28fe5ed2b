/*
 * Sends the verification code for the current order to the server and updates the scanning screen
 * from the reply. doInBackground posts inCode 50035 with orderId, the value in activity.payWay
 * under the password key, and userId, then parses the reply into registResult. onSuccess reads
 * that field and, by status, shows a toast, reruns PushInitializer.init or changes the receive
 * button.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class ConfirmOrderTask extends BackgroundTask {
    final MyOrderScanningActivity activity;
    /**
     * Stays null when postJson or parseResponse throws, and onSuccess then reports server busy.
     */
    private RegistBean registResult;

    ConfirmOrderTask(final MyOrderScanningActivity activity, final Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (this.registResult != null) {
            if (this.registResult.getStatus() == 200) {
                if (this.registResult.getContent() != null) {
                    final String info = this.registResult.getContent().getInfo();
                    AppUtil2.showToast(info, activity);
                    AppLog.error("MyOrderScanningActivity", "info------------" + info);
                    activity.isPaid = true;
                    // isPaid is set just before this test, so the result depends only on payState
                    // being "1". activity.orderDetail must already be loaded then, because its
                    // getPayWay() is dereferenced.
                    if (activity.isPaid && "1".equals(activity.payState)) {
                        // Pay way "1" with pay state "0" opens the pay confirm dialog. Any other
                        // combination shows "已完成" and disables the button.
                        if (activity.orderDetail.getPayWay().equals("1") && "0".equals(activity.orderDetail.getPayState())) {
                            activity.showPayConfirmDialog();
                        } else {
                            activity.receiveButton.setText("已完成");
                            activity.receiveButton.setClickable(false);
                        }

                    }
                }

            } else if (this.registResult.getStatus() == 403 || this.registResult.getStatus() == 505) {
                // 403 and 505 show tokenId_gone and rerun PushInitializer.init. Statuses other
                // than 200, 403, 500, 501 and 505 give no feedback.
                AppUtil2.showToast(R.string.tokenId_gone, activity.getApplicationContext());
                PushInitializer.init(activity);

            } else if (this.registResult.getStatus() == 501) {
                AppUtil2.showToast(this.registResult.getMessage(), activity.getApplicationContext());
            } else if (this.registResult.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        final Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("orderId", activity.orderId);
        // VerifyCodeConfirmListener fills payWay with the encrypted code, which is sent here under
        // the password key.
        paramsMap.put("password", activity.payWay);
        paramsMap.put("userId", AppConfig.userId);

        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "50035");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", paramsMap);

        try {
            final String josnBody = HttpManager.postJson(activity, map);
            AppLog.debug("MyOrderScanningActivity", "josnBody:" + josnBody);
            this.registResult = HttpManager.parseResponse(josnBody, RegistBean.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
