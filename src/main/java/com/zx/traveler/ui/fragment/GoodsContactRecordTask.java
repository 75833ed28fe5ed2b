/*
 * Records on the server that the user contacted a goods source, in the same way as
 * CarContactRecordTask. doInBackground sends interface code 50059 with the goods id, contact and
 * user, and stores the parsed RecordphoneBean. onSuccess reads it afterwards and acts only on
 * error statuses.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.RecordphoneBean;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class GoodsContactRecordTask extends BackgroundTask {

    final SearchGoodsFragment owner;

    private final SearchAnswerGoodsContentItemBean goodsItem;

    private final String comeType;

    /**
     * Stays null when posting or parsing throws, which makes onSuccess do nothing.
     */
    private RecordphoneBean response;

    GoodsContactRecordTask(SearchGoodsFragment owner, final Context context,
                                  final SearchAnswerGoodsContentItemBean goodsItem,
                                  final String comeType) {
        super(context);
        this.owner = owner;
        this.goodsItem = goodsItem;
        this.comeType = comeType;
    }

    @Override
    public void onSuccess() {
        if (null != response) {
            if (response.getStatus() != 200) {
                // 403 and 505 re-run push initialisation, 501 shows the server's message and 500 a
                // stock server-error toast; 200 and any other status pass silently.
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
        // map2 is the envelope of code, token and content; params goes in as its content.
        Map<String, Object> map2 = new HashMap<String, Object>();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", AppConfig.userId);
        // sourceType 2 and operPage 23 distinguish this from the car-side record, which sends 1
        // and 26.
        params.put("sourceType", 2);
        params.put("userPhone", AppConfig.userPhone);
        params.put("sourceId", goodsItem.getGoodsId());
        params.put("linkMan", goodsItem.getBlinkMan());
        params.put("linkPhone", goodsItem.getBlinkPhone());
        params.put("comeType", comeType);
        params.put("operPage", 23);
        map2.put("inCode", "50059");
        map2.put("tokenId", AppConfig.tokenId);
        map2.put("content", params);
        try {
            // Any exception is only printed, so a failed request leaves response null.
            String josnBody = HttpManager.postJson(owner.getActivity(), map2);
            response = HttpManager.parseBean(josnBody, RecordphoneBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
