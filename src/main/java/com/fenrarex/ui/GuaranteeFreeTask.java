/*
 * Checks whether the user has any free-guarantee record and opens the matching screen.
 * doInBackground posts inCode 160020 and stores the parsed GuaranteeFreeBean in
 * guaranteeFreeResult. onTaskFinished reads that field, saves a hasGuaranteeFree flag in
 * MyWalletActivity.logisticPreferences and starts GuaranteeActivity or GuaranteeFreeActivity.
 * Errors are reported as toasts chosen by status.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zx.traveler.R;
import com.zx.traveler.bean.GuaranteeFreeBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询免费担保记录任务。
 *
 * 有记录时进入担保界面，否则进入免费担保界面，并保存查询结果。
 */
class GuaranteeFreeTask extends ProgressTask {
    final MyWalletActivity activity;

    GuaranteeFreeTask(MyWalletActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onTaskFinished() {
        if (guaranteeFreeResult != null) {
            if (guaranteeFreeResult.getStatus() == 200) {
                // A 200 reply without content starts no screen and saves no flag.
                if (guaranteeFreeResult.getContent() != null) {
                    SharedPreferences.Editor editor = MyWalletActivity.logisticPreferences.edit();
                    Intent it = null;
                    // Any record count above zero, e.g. totalNum 3, leads to GuaranteeActivity.
                    // Zero or a negative count leads to GuaranteeFreeActivity.
                    if (guaranteeFreeResult.getContent().getTotalNum() > 0) {
                        editor.putBoolean("hasGuaranteeFree", true);
                        it = new Intent(activity, GuaranteeActivity.class);
                    } else {
                        editor.putBoolean("hasGuaranteeFree", false);
                        it = new Intent(activity, GuaranteeFreeActivity.class);
                    }
                    // commit writes synchronously, so the flag is already saved when the next
                    // screen starts.
                    editor.commit();
                    activity.startActivity(it);
                }
            } else if (guaranteeFreeResult.getStatus() == 403
                    || guaranteeFreeResult.getStatus() == 505) {
                // Statuses 403 and 505 re-run PushInitializer and start no screen.
                PushInitializer.init(activity);
            } else if (guaranteeFreeResult.getStatus() == 501) {
                AppUtil2.showToast(guaranteeFreeResult.getMessage(),activity.getApplicationContext());
            } else {
                // Every other status, including 500, falls back to the generic server-error toast.
                AppUtil2.showToast(R.string.server_error,activity.getApplicationContext());
            }
        } else {
            AppUtil2.showToast(R.string.server_busy,activity.getApplicationContext());
        }
    }

    @Override
    public String getLoadingMessage() {
        return AppUtil2.getString2(R.string.loading);
    }

    private GuaranteeFreeBean guaranteeFreeResult;

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);
        // Only getTotalNum of the reply is read, so one record from the first page is enough to
        // tell whether any exist.
        content.put("count", 1);
        content.put("page", 1);
        content.put("feeType", 1);

        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("inCode", "160020");
        map2.put("tokenId", AppConfig.tokenId);
        map2.put("content", content);

        // 只记录请求内容，不记录tokenId
        AppLog.error("MyWalletActivity", "content:" + content);
        try {
            String josnBody = HttpManager.postJson(activity, map2);
            AppLog.error("MyWalletActivity", "josnBody:" + josnBody);
            // Any exception leaves guaranteeFreeResult null, which onTaskFinished reports as server
            // busy.
            guaranteeFreeResult = HttpManager.parseBean(josnBody, GuaranteeFreeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
