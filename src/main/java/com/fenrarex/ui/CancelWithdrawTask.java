/*
 * Sends a cancel request for one withdrawal in doInBackground, posting inCode 50068 with flowId
 * and the user id, and reports the outcome in onSuccess. A 200 with non-null content toasts
 * success and calls activity.onComplete; 403 or 505 calls PushInitializer.init; 501 logs and
 * toasts the server message; 500 and a null result toast errors.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class CancelWithdrawTask extends BackgroundTask {
    final CancelWithdrawActivity activity;
    private final long flowId;
    /**
     * Null when the post or the parse threw; onSuccess treats that as server busy.
     */
    private RegistBean result;

    CancelWithdrawTask(final CancelWithdrawActivity activity, final Context context, final long flowId) {
        super(context);
        this.activity = activity;
        this.flowId = flowId;
    }

    @Override
    public void onSuccess() {
        if (this.result == null) {
            AppUtil2.showToast(R.string.server_busy, this.activity.getApplicationContext());
        } else if (this.result.getStatus() == 200 && this.result.getContent() != null) {
            // Reached only with non-null content; a 200 whose content is null falls through every
            // other check and shows nothing.
            AppUtil2.showToast("取消提现成功", this.activity);
            this.activity.onComplete();
        } else if (this.result.getStatus() == 403 || this.result.getStatus() == 505) {
            PushInitializer.init(this.activity);
        } else if (this.result.getStatus() == 501) {
            AppLog.error("CancelWithdrawActivity", "getStatus 501");
            AppUtil2.showToast(this.result.getMessage(), this.activity.getApplicationContext());
        } else if (this.result.getStatus() == 500) {
            AppUtil2.showToast(R.string.server_error, this.activity.getApplicationContext());
        }
        // Runs after every branch, so the activity's progressDialog closes on any outcome; it has
        // to be non-null by now or this call throws.
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void doInBackground() {
        final Map<String, Object> content = new HashMap<String, Object>();
        content.put("flowId", this.flowId);
        content.put("userId", AppConfig.userId);

        final Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("inCode", "50068");
        parameters.put("tokenId", AppConfig.tokenId);
        parameters.put("content", content);
        try {
            final String jsonResult = HttpManager.postJson(this.activity, parameters);
            this.result = HttpManager.parseJson(jsonResult, RegistBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
