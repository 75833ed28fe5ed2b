/*
 * Pulls the user's recent push messages and updates the unread marker on the index screen.
 * doInBackground posts request code 30011 with the user's phone as billId and a count of 20.
 * onSuccess stores any returned items in the activity's session manager. It then shows or hides
 * the news dot depending on whether unread entries remain.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.HistoryPushInfosBean;
import com.zx.traveler.bean.HistoryPushInfosItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拉取历史推送信息的后台任务
 */
class IndexHistoryPushTask extends BackgroundTask {

    private HistoryPushInfosBean bd;
    final CarIndexAcvitivy activity;

    IndexHistoryPushTask(CarIndexAcvitivy carIndexAcvitivy, Context context) {
        super(context);
        activity = carIndexAcvitivy;
    }

    @Override
    public void onSuccess() {

        if (bd != null) {
            // Non-200 statuses are ignored silently, with no toast and no change to the dot.
            if (bd.getStatus() == 200) {
                // Items are saved only when totalNum is positive; the dot is still recomputed from
                // whatever the session manager already holds.
                if (bd.getContent() != null && bd.getContent().getTotalNum() > 0) {

                    List<HistoryPushInfosItemBean> itemList = bd
                            .getContent().getItems();
                    activity.sessionManager.saveItems(itemList);
                }
                if (activity.sessionManager.hasUnread()) {
                    activity.newsDotIV.setVisibility(View.VISIBLE);
                } else {
                    activity.newsDotIV.setVisibility(View.GONE);
                }
            }

        } else {
            // A null reply, from a failed request or a failed parse, shows the busy toast and
            // leaves the dot as it was.
            AppUtil2.showToast(R.string.server_busy,
                    AppUtil2.getContext());

        }

    }

    @Override
    public void doInBackground() {

        Map<String, Object> content = new HashMap<String, Object>();
        content.put("billId", AppConfig.userPhone);
        content.put("count", "20");

        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "30011");
        requestMap.put("tokenId", AppConfig.tokenId);
        requestMap.put("content", content);

        try {
            String reqJsonBody = HttpManager.postJson(
                    activity, requestMap);
            bd = HttpManager.parseJson(reqJsonBody,
                    HistoryPushInfosBean.class);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
