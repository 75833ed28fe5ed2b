/*
 * Asks the server whether the user's wallet is set up, then either starts payment or opens
 * password setup in PayPublicActivity. doInBackground posts the user id with the phone as billId
 * and logs the raw reply. onTaskFinished closes the progress dialog, and on status 200 it records
 * isWalletValid in the shared logisticPreferences. A missing reply shows the server-busy toast.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class WalletCheckTask extends ProgressTask {
    private RegistBean registBean;
    final PayPublicActivity activity;

    WalletCheckTask(PayPublicActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getLoadingMessage() {
        return AppUtil2.getString2(R.string.loading);
    }

    @Override
    public void onTaskFinished() {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        if (this.registBean != null) {
            if (this.registBean.getStatus() == 200) {
                if (this.registBean.getContent() != null) {
                    int valid = this.registBean.getContent().getValid();
                    SharedPreferences.Editor editor = PayPublicActivity.logisticPreferences.edit();
                    // A valid value of 1 starts payment and 0 opens password setup. Any other
                    // value writes nothing, though commit still runs on the empty editor.
                    if (valid == 1) {
                        editor.putBoolean("isWalletValid", true);
                        // The flag is put before startPayment but committed only after it returns.
                        // Code inside startPayment that reads isWalletValid from the preferences
                        // therefore still sees the old value.
                        this.activity.startPayment();
                    } else if (valid == 0) {
                        editor.putBoolean("isWalletValid", false);
                        this.activity.openSetPayPassword();
                    }
                    editor.commit();
                }
            } else if (this.registBean.getStatus() == 403 || this.registBean.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
            } else if (this.registBean.getStatus() == 501) {
                AppUtil2.showToast(this.registBean.getMessage(), AppUtil2.getContext());
            } else if (this.registBean.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> bodyContent = new HashMap<String, Object>();
        bodyContent.put("userId", AppConfig.userId);
        bodyContent.put("billId", AppConfig.userPhone);
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("inCode", "50041");
        body.put("tokenId", AppConfig.tokenId);
        body.put("content", bodyContent);
        try {
            String jsonBody = HttpManager.postJson(this.activity, body);
            AppLog.debug(PayPublicActivity.TAG, "josnBody:" + jsonBody);
            // A failure leaves registBean null, shown as server busy.
            this.registBean = HttpManager.parseJson(jsonBody, RegistBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
