/*
 * Deletes one car on the server by its vehicle code and, on success, reloads the first page of the
 * list. doInBackground posts the request and parses the reply into response; onSuccess then reads
 * that reply and chooses a toast, a re-initialisation or the reload by status.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.BaseResponseBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.R;

import java.util.HashMap;
import java.util.Map;

class DeleteCarTask extends BackgroundTask {
    final MyCarActivity activity;
    private final String vehicleCode;
    private BaseResponseBean response;

    DeleteCarTask(MyCarActivity activity, Context context, String vehicleCode) {
        super(context);
        this.activity = activity;
        this.vehicleCode = vehicleCode;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            // Success needs both status 200 and the exact message "SUCESS"; a 200 with any other
            // message falls through every branch and shows nothing.
            if (response.getStatus() == 200 && "SUCESS".equals(response.getMessage())) {
                AppUtil2.showToast("删除车辆成功", activity);
                // Resetting to page 1 and loading with mode 1 replaces the list rather than
                // appending to it, so the deleted car is gone and paging starts over.
                activity.currentPage = 1;
                activity.loadState = 1;
                activity.updateViewVisibility();
                activity.loadCarList(1);
            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                // On 403 or 505 it only re-runs PushInitializer.init, with no toast and no reload.
                PushInitializer.init(AppUtil2.getContext());
            } else if (response.getStatus() == 501) {
                AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
            } else if (response.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
        } else {
            // A null response means posting or parsing threw in doInBackground, where the
            // exception is only printed.
            AppUtil2.showToast(activity.getString(R.string.server_busy), activity);
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content;

        content = new HashMap<String, Object>();
        content.put("vehicleCode", vehicleCode);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inCode", "40060");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);

        String josnBody;
        try {
            josnBody = HttpManager.postJson(activity, params);
            AppLog.debug("MyCarActivity", "josnBody:" + josnBody);
            response = HttpManager.parseJson(josnBody, BaseResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
