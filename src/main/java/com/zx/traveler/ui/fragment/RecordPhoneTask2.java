/*
 * Reports a contact with a car-source publisher to the server and reacts to error statuses.
 * doInBackground posts the current user plus the item's car source id, contact name and phone, and
 * parses a RecordphoneBean. onSuccess acts only on non-200 statuses. The task can be built from
 * the search fragment or from any Activity; the choice only changes the context passed to
 * HttpManager.postJson.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.RecordphoneBean;
import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

public class RecordPhoneTask2 extends BackgroundTask {

    /**
     * Null when the task is created through the Activity constructor; doInBackground then uses
     * screen instead.
     */
    final SearchCarsFragment2 owner;
    private final SearchAnswerContentItemBean item;
    private RecordphoneBean result;

    RecordPhoneTask2(SearchCarsFragment2 owner, Context context, SearchAnswerContentItemBean item) {
        super(context);
        this.owner = owner;
        this.item = item;
    }

    /** Reports a contact started from a screen rather than from the search fragment. */
    public RecordPhoneTask2(android.app.Activity activity, Context context, SearchAnswerContentItemBean item) {
        super(context);
        this.owner = null;
        this.screen = activity;
        this.item = item;
    }

    /**
     * Set only by the Activity constructor, and null when owner is used.
     */
    private android.app.Activity screen;

    @Override
    public void onSuccess() {
        // A null result, status 200, and any status other than 403, 505, 501 or 500 all end with
        // no action.
        if (result != null) {
            if (result.getStatus() != 200) {
                if (result.getStatus() == 403 || result.getStatus() == 505) {

                    // Statuses 403 and 505 rerun push initialization.
                    PushInitializer.init(AppUtil2.getContext());

                } else if (result.getStatus() == 501) {
                    // Status 501 shows the server's own message text.
                    AppUtil2.showToast(result.getMessage(), AppUtil2.getContext());
                } else if (result.getStatus() == 500) { // 服务器内部错误
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
            }
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);
        content.put("sourceType", 1);
        content.put("userPhone", AppConfig.userPhone);
        // sourceType and operPage are fixed values; the other fields come from AppConfig and the
        // tapped item.
        content.put("sourceId", item.getCarSourceId());
        content.put("linkMan", item.getBlinkMan());
        content.put("linkPhone", item.getBlinkPhone());
        content.put("operPage", 26);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inCode", "50059");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);

        try {
            String json = HttpManager.postJson(owner != null ? owner.getActivity() : screen, params);
            result = HttpManager.parseBean(json, RecordphoneBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
