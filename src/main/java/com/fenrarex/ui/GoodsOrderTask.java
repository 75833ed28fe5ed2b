/*
 * Background task that submits an order for the goods source selected in SelectGoodsSourceActivity
 * and reacts to the reply. doInBackground reads carSourceId and carSourceIdValue from the
 * activity, posts them with the user and token from AppConfig, logs the raw body and parses it
 * into a RegistBean. onSuccess always closes the submit progress dialog first. On success it then
 * opens MyOrderActivity with isDoing set and finishes the selection screen.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 成为订单
 */
class GoodsOrderTask extends BackgroundTask {

    final SelectGoodsSourceActivity activity;

    /**
     * Stays null if posting or parsing throws, and onSuccess then shows the server-busy toast.
     */
    private RegistBean response;

    GoodsOrderTask(SelectGoodsSourceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Both checks are needed because the dialog may never have been created or may already be
        // closed.
        if (activity.submitProgressDialog != null && activity.submitProgressDialog.isShowing()) {
            activity.submitProgressDialog.dismiss();
        }
        if (response != null) {
            // Success needs status 200 and the exact message "SUCESS". A 200 with any other
            // message matches no branch, so nothing is shown.
            if ((response.getStatus() == 200) && "SUCESS".equals(response.getMessage())) {
                AppUtil2.showToast(response.getContent().getContent(), activity);
                Intent intent = new Intent(activity, MyOrderActivity.class);
                intent.putExtra("isDoing", true);
                activity.startActivity(intent);
                activity.finish();
            } else if (response.getStatus() == 403 || response.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
            } else if (response.getStatus() == 501) {
                AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
            } else if (response.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }

    }

    @Override
    public void doInBackground() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderType", 1);
        parameters.put("userId", AppConfig.userId);
        // goodsId takes carSourceId, which GoodsSourceItemClickListener sets from the goods id of
        // the selected row.
        parameters.put("goodsId", activity.carSourceId);
        parameters.put("carSourceId", activity.carSourceIdValue);

        Map<String, Object> params = new HashMap<>();
        params.put("inCode", "30005");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", parameters);
        try {
            String josnBody = HttpManager.postJson(activity, params);
            AppLog.debug("SelectGoodsSourceActivity", "josnBody:" + josnBody);
            response = HttpManager.parseJson(josnBody, RegistBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
