/*
 * Requests a verification code for the activity's bankPhoneNumber and handles the reply.
 * doInBackground posts the number with flag 2 and stores the parsed reply, which onSuccess then
 * reads. On 200 the registCode from the reply's content is kept in verifyCode, and on 403 or 505
 * LoginActivity is opened. Any other failure, including no reply at all, stops a running countdown
 * before any error toast.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.ReceiveAuthCodeBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class ReceiveAuthCodeTask4 extends BackgroundTask {
    final VerifyPhoneNumberActivity activity;
    private ReceiveAuthCodeBean response;

    ReceiveAuthCodeTask4(VerifyPhoneNumberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {
                    // A 200 reply with null content leaves verifyCode as it was.
                    activity.verifyCode = (String) response.getContent().get("registCode");

                }
                return;
            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(intent);
                return;
            } else {
                // cancel halts the timer and isCounting is cleared before onFinish is called by
                // hand. Whatever onFinish does therefore happens at once, as if the countdown had
                // run out.
                if (activity.isCounting && activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                    activity.isCounting = false;
                    activity.countDownTimer.onFinish();
                }
                // Statuses other than 501 and 500 stop the countdown but show no message.
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), activity.getApplicationContext());
                    return;
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
                    return;
                }
            }
        } else {
            if (activity.isCounting && activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
                activity.isCounting = false;
                activity.countDownTimer.onFinish();
            }
            AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("billId", activity.bankPhoneNumber);
        content.put("flag", "2");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inCode", "40010");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);
        try {
            String resultJson = HttpManager.postJson(activity, params);
            response = HttpManager.parseBean(resultJson, ReceiveAuthCodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
