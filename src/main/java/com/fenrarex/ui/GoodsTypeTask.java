/*
 * Loads the insurance goods type tree and installs it in the activity's expandable list.
 * doInBackground posts a request with an empty content map and keeps the parsed reply. onSuccess
 * stores the big-item list in activity.goodsTypes, then attaches the adapter and the child click
 * listener, which reads that same list. Failed or unreadable replies end only in a toast or a push
 * re-initialisation.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.InsuranceGoodsTypeBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class GoodsTypeTask extends BackgroundTask {
    /**
     * Parsed reply; it stays null when posting or parsing throws, and onSuccess reports that case
     * as server busy.
     */
    private InsuranceGoodsTypeBean response;

    GoodsTypeTask(SelectGoodsTypeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final SelectGoodsTypeActivity activity;

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {
                    // goodsTypes is assigned before the adapter and listener are attached, so both
                    // see the new list.
                    this.activity.goodsTypes = response.getContent()
                            .getBigItmeList();
                    this.activity.expandableListView
                            .setAdapter(new GoodsTypeAdapter(this.activity));
                    this.activity.expandableListView
                            .setOnChildClickListener(new GoodsTypeChildClickListener(
                                    GoodsTypeTask.this));
                }
            } else if (response.getStatus() == 403
                    || response.getStatus() == 505) {
                PushInitializer.init(this.activity);
            } else {
                // Unlike the other tasks here, any status besides 200, 403, 501 and 505 shows the
                // generic server error toast.
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), this.activity
                            .getApplicationContext());
                } else {
                    AppUtil2.showToast(R.string.server_error, this.activity
                            .getApplicationContext());
                }
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, this.activity
                    .getApplicationContext());
        }
    }

    @Override
    public void doInBackground() {
        // The request takes no parameters, so content is an empty map and only inCode and tokenId
        // identify it.
        Map<String, Object> reqData = new HashMap<String, Object>();

        Map<String, Object> jsonObject = new HashMap<String, Object>();
        jsonObject.put("inCode", "50055");
        jsonObject.put("tokenId", AppConfig.tokenId);
        jsonObject.put("content", reqData);
        try {
            String result = HttpManager.postJson(this.activity, jsonObject);
            response = HttpManager.parseJson(result,
                    InsuranceGoodsTypeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
