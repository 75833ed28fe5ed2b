/*
 * Asks the server to send a verification code to the given phone. If that fails, it stops the
 * activity's resend countdown and shows a toast.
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

class ReceiveAuthCodeTask2 extends BackgroundTask {
    final ModifyPhoneNumberActivity activity;
    /**
     * The phone the code is sent to; doInBackground also records it as the activity's lastPhone.
     */
    private final String phone;
    private ReceiveAuthCodeBean response;

    ReceiveAuthCodeTask2(
            ModifyPhoneNumberActivity activity, Context context, String phone) {
        super(context);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess() {
        if (response == null) {
            // Stopping needs both the request flag and a timer: cancel stops the ticking,
            // codeRequested is cleared, and then onFinish is called directly so the
            // end-of-countdown handling runs at once.
            if (activity.codeRequested && activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
                activity.codeRequested = false;
                activity.countDownTimer.onFinish();
            }

            AppUtil2.showToast(R.string.server_busy,
                    activity.getApplicationContext());
        } else if (response.getStatus() == 200) {
        } else {
            if (activity.codeRequested && activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
                activity.codeRequested = false;
                activity.countDownTimer.onFinish();
            }
            // Any non-200 status shows the server's message as it is.
            AppUtil2.showToast(response.getMessage(),
                    activity.getApplicationContext());
        }
    }

    @Override
    public void doInBackground() {
        // lastPhone is set before the request, so it changes even when the send fails.
        activity.lastPhone = this.phone;
        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("billId", this.phone);
        contentMap.put("flag", "4");
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("inCode", "40010");
        dataMap.put("tokenId", AppConfig.tokenId);
        dataMap.put("content", contentMap);

        try {
            response = HttpManager.parseBean(
                    HttpManager.postJson(activity,
                            dataMap), ReceiveAuthCodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
