/*
 * Records on the server that the user contacted a car source. doInBackground wraps the item's
 * source id and contact, the logged-in user and comeType in a request with interface code 50059,
 * and keeps the parsed RecordphoneBean. onSuccess then reads it and reacts only to error statuses,
 * so a successful record changes nothing on screen.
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

class CarContactRecordTask extends BackgroundTask {

    final SearchCarsFragment2 owner;

    private final SearchAnswerContentItemBean carItem;

    private final String comeType;

    /**
     * Null until doInBackground parses a reply, and still null if posting or parsing throws, in
     * which case onSuccess does nothing.
     */
    private RecordphoneBean response;

    CarContactRecordTask(SearchCarsFragment2 owner, final Context context,
                                final SearchAnswerContentItemBean carItem,
                                final String comeType) {
        super(context);
        this.owner = owner;
        this.carItem = carItem;
        this.comeType = comeType;
    }

    @Override
    public void onSuccess() {
        if (null != response) {
            if (response.getStatus() != 200) {
                // 403 and 505 re-run push initialisation, 501 shows the server's message and 500 a
                // stock server-error toast; any other non-200 status is ignored.
                if ((response.getStatus() == 403) || (response.getStatus() == 505)) {
                    PushInitializer.init(AppUtil2.getContext());

                } else if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
            }
        }
    }

    @Override
    public void doInBackground() {
        // map2 is the request envelope holding code, token and content; params becomes its
        // content.
        Map<String, Object> map2 = new HashMap<String, Object>();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", AppConfig.userId);
        // sourceType 1 and operPage 26 set this record apart from GoodsContactRecordTask, which
        // sends 2 and 23.
        params.put("sourceType", 1);
        params.put("userPhone", AppConfig.userPhone);
        params.put("sourceId", carItem.getCarSourceId());
        params.put("linkMan", carItem.getBlinkMan());
        params.put("linkPhone", carItem.getBlinkPhone());
        params.put("comeType", comeType);
        params.put("operPage", 26);
        map2.put("inCode", "50059");
        map2.put("tokenId", AppConfig.tokenId);
        map2.put("content", params);
        try {
            String josnBody = HttpManager.postJson(owner.getActivity(), map2);
            response = HttpManager.parseBean(josnBody, RecordphoneBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
