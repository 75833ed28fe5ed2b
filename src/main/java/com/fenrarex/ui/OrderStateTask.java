/*
 * Submits an order state change for CommonDealActivity in the background and closes that screen on
 * success. doInBackground posts request code 30002 with the user, order, deal type, order type,
 * amount and payment way. onSuccess dismisses the progress dialog. It then either shows the
 * server's text, returns RESULT_OK and finishes, or handles the error status.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.MaxOrderStateBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 取得最大订单状态任务类
 */
class OrderStateTask extends BackgroundTask {
    final CommonDealActivity activity;
    private MaxOrderStateBean response;

    OrderStateTask(CommonDealActivity commonDealActivity, Context paramContext) {
        super(paramContext);
        activity = commonDealActivity;
    }

    @Override
    public void onSuccess() {
        // The dialog is dismissed first so it is closed before any result handling, including the
        // null-reply case.
        if (activity.progressDialog != null
                && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (null != response) {
            // Success needs both non-null content and status 200; anything else goes to the error
            // branch.
            if (response.getContent() != null
                    && response.getStatus() == 200) {
                AppUtil2.showToast(response
                        .getContent().getContent(), activity);

                // The empty Intent carries no data, so the caller learns only the RESULT_OK result
                // code.
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            } else {

                // 403 or 505 re-run push initialisation, 501 shows the server message and 500
                // shows the generic error; other statuses keep the screen open without a message.
                if (response.getStatus() == 403
                        || response.getStatus() == 505) {

                    PushInitializer.init(AppUtil2
                            .getContext());

                } else if (response.getStatus() == 501) {

                    AppUtil2.showToast(response
                            .getMessage(), AppUtil2
                            .getContext());

                } else if (response.getStatus() == 500) {

                    AppUtil2.showToast(
                            R.string.server_error, AppUtil2
                                    .getContext());
                }

            }

        } else {
            // 获取的数据是null，服务繁忙！
            AppUtil2.showToast(
                    activity.getString(R.string.server_busy),
                    activity);
        }

    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);
        content.put("orderId", activity.orderId);
        content.put("type", activity.dealType);
        content.put("orderType", activity.orderType);
        // The activity's amount is sent under the freightAccount key.
        content.put("freightAccount", activity.amount);

        content.put("payWay", activity.payWayType);

        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "30002");
        requestMap.put("tokenId", AppConfig.tokenId);
        requestMap.put("content", content);

        try {
            String reqJsonBody = HttpManager.postJson(activity,
                    requestMap);
            // Any exception from posting or parsing is printed and leaves response null, which
            // onSuccess reports as a busy server.
            response = HttpManager.parseJson(reqJsonBody,
                    MaxOrderStateBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
