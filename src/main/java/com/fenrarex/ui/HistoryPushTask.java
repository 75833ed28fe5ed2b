package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.HistoryPushInfosBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获得历史推送
 */
class HistoryPushTask extends BackgroundTask {
    private HistoryPushInfosBean historyPushInfos;
    final SearchMode_IndexActivity activity;

    HistoryPushTask(SearchMode_IndexActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (historyPushInfos != null) {
            // Any other status leaves the list and empty view unchanged, with no message.
            if (historyPushInfos.getStatus() == 200) {
                if (historyPushInfos.getContent() != null && historyPushInfos.getContent().getTotalNum() > 0) {
                    List historyPushInfosItems = historyPushInfos.getContent().getItems();
                    AppLog.error(SearchMode_IndexActivity.TAG, "historyPushInfosItems:" + historyPushInfosItems);
                    activity.pushInfoDb.saveItems(historyPushInfosItems);
                }
                // The red dot follows the whole local store, not this response, so unread items
                // saved earlier keep it shown even when this call returns none.
                if (!activity.pushInfoDb.hasUnread()){
                    activity.newsDotImage.setVisibility(View.GONE);
                }
                else{
                    activity.newsDotImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }
    @Override
    public void doInBackground() {
        Map<String, Object> params = new HashMap<String, Object>() ;
        params.put("billId", AppConfig.userPhone);
        // The count goes as the string "20".
        params.put("count", "20");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "30011");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", params);
        try {
            // If posting or parsing throws, the exception is only printed and historyPushInfos
            // stays null, so onSuccess shows the server-busy toast.
            String historyPushInfosStr = HttpManager.postJson(activity, map);
            historyPushInfos = HttpManager.parseBean(historyPushInfosStr, HistoryPushInfosBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
