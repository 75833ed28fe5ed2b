/*
 * Sends the server the current user's id and phone, plus the id and contact of a vehicle shown on
 * the truck detail screen, tagged with the caller's comeType. doInBackground posts these and
 * stores the parsed reply. onSuccess acts only on non-200 statuses, so a 200 reply or a missing
 * reply shows nothing.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarDetailContentItemBean;
import com.zx.traveler.bean.RecordphoneBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class CarCallStatusTask extends BackgroundTask {
    final TruckDetailActivity activity;
    private final CarDetailContentItemBean carBean;
    private final String comeType;
    /**
     * Stays null when the post or parsing throws; onSuccess then does nothing and the user sees no
     * message.
     */
    private RecordphoneBean response;

    CarCallStatusTask(TruckDetailActivity activity, Context context, CarDetailContentItemBean carBean, String comeType) {
        super(context);
        this.activity = activity;
        this.carBean = carBean;
        this.comeType = comeType;
    }

    @Override
    public void onSuccess() {
        // Each handled error returns at once; statuses other than 403, 505, 501 and 500 fall
        // through without any message.
        if (response != null && response.getStatus() != 200) {
            if (response.getStatus() == 403 || response.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
                return;
            } else if (response.getStatus() == 501) {
                AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                return;
            } else if (response.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                return;
            }
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<>();
        content.put("userId", AppConfig.userId);
        // sourceType and operPage are fixed numbers sent unchanged with every request.
        content.put("sourceType", 1);
        content.put("userPhone", AppConfig.userPhone);
        content.put("sourceId", carBean.getCarId());
        content.put("linkMan", carBean.getBlinkMan());
        content.put("linkPhone", carBean.getBlinkPhone());
        content.put("comeType", comeType);
        content.put("operPage", 28);

        Map<String, Object> params = new HashMap<>();
        params.put("inCode", "50059");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);

        try {
            String resultJson = HttpManager.postJson(activity, params);
            response = HttpManager.parseBean(resultJson, RecordphoneBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
