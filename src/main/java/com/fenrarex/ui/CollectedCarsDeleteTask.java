/*
 * Deletes one collected car on the server, then reloads MyCollectedCarsActivity's list.
 * doInBackground posts inCode "60092" with the token and the car id, and keeps the parsed reply in
 * response. onSuccess branches on that field, so it relies on doInBackground having run first. If
 * the request or parsing threw, response stays null, and onSuccess shows the server-busy message.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CollectedCarsSendMsgBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

// 删除收藏车辆
class CollectedCarsDeleteTask extends BackgroundTask {

    final MyCollectedCarsActivity activity;
    private final String carId;
    private CollectedCarsSendMsgBean response;

    CollectedCarsDeleteTask(MyCollectedCarsActivity activity, Context context, String carId) {
        super(context);
        this.activity = activity;
        this.carId = carId;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            // Success needs both status 200 and a message exactly equal to "SUCESS". The list is
            // then cleared, the page reset to 1 and viewState set to 1, and loadPage(0) fetches
            // the list again from that page.
            if (response.getStatus() == 200 && "SUCESS".equals(response.getMessage())) {
                AppUtil2.showToast("删除收藏车辆成功", AppUtil2.getContext());
                activity.carList.clear();
                activity.currentPage = 1;
                activity.viewState = 1;
                activity.updateStateViews();
                activity.loadPage(0);
            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
            } else {
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
            }
        } else {
            AppUtil2.showToast(activity.getString(R.string.server_busy), AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {

        Map<String, Object> content = new HashMap<String, Object>();
        content.put("ctId", carId);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inCode", "60092");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);

        try {
            String json = HttpManager.postJson(activity, params);
            response = HttpManager.parseResponse(json, CollectedCarsSendMsgBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
