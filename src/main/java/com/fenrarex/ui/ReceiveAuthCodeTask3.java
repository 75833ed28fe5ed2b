/*
 * Requests an SMS verification code for a phone number. doInBackground records the number as the
 * activity's lastPhone and posts inCode 40010 with it as billId. The parsed ReceiveAuthCodeBean is
 * kept for onSuccess. onSuccess treats a null bean or a status other than 200 as failure: it stops
 * the countdown if a code was marked sent, then shows a toast.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.ReceiveAuthCodeBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收验证码
 *
 */
class ReceiveAuthCodeTask3 extends BackgroundTask {
    private ReceiveAuthCodeBean authCodeBean;
    private final String phoneNumber;
    final RegistActivity activity;

    ReceiveAuthCodeTask3(RegistActivity registActivity, Context context,
                         String phoneNumber) {
        super(context);
        this.activity = registActivity;
        this.phoneNumber = phoneNumber;

    }

    @Override
    public void onSuccess() {
        if (authCodeBean != null) {
            if (authCodeBean.getStatus() != 200) {
                // CountDownTimer.cancel does not call onFinish, so onFinish is invoked by hand to
                // restore and re-enable the button. codeSent is cleared so the reset happens only
                // once.
                if (activity.codeSent) {
                    activity.identifyTimer.cancel();
                    activity.codeSent = false;
                    activity.identifyTimer.onFinish();
                }
                AppUtil2.showToast(authCodeBean.getMessage(), activity.getApplicationContext());
            }
        } else {
            if (activity.codeSent) {
                activity.identifyTimer.cancel();
                activity.codeSent = false;
                activity.identifyTimer.onFinish();
            }
            // A null bean also covers the case where postJson or parseBean threw, because the
            // exception is swallowed in doInBackground.
            AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
        }
    }

    @Override
    public void doInBackground() {
        // Set before the request is sent, so lastPhone changes even when the request fails.
        activity.lastPhone = phoneNumber;
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("billId", phoneNumber);

        Map<String, Object> commonParams = new HashMap<String, Object>();
        commonParams.put("inCode", "40010");
        commonParams.put("tokenId", AppConfig.tokenId);
        commonParams.put("content", content);
        try {
            String json = HttpManager.postJson(activity, commonParams);
            authCodeBean = HttpManager.parseBean(json, ReceiveAuthCodeBean.class);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
