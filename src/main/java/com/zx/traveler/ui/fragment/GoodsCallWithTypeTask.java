/*
 * Sends the same contact-record request as GoodsCallTask, code "50059", but adds a caller-supplied
 * comeType field to the content map. doInBackground posts the map built from AppConfig and the
 * goods bean and keeps the parsed RecordphoneBean in response. onSuccess reads it afterwards: 403
 * and 505 rerun PushInitializer.init, 501 shows the server message, 500 shows server_error, and
 * 200 does nothing.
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

class GoodsCallWithTypeTask extends BackgroundTask {
	public void onSuccess() {
        // Stays null if posting or parsing threw, so no status is checked and nothing is shown.
        if (this.response != null) {
            if (this.response.getStatus() == 200) {
            } else if (this.response.getStatus() == 403
                    || this.response.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
            } else if (this.response.getStatus() == 501) {
                AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
            } else if (this.response.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
        }
    }

	public void doInBackground() {
		// The content fields match GoodsCallTask except for comeType; sourceType 2 and operPage 23
		// are sent unchanged.
		Map<String, Object> hepler = new HashMap<String, Object>();
		hepler.put("userId", AppConfig.userId);
		hepler.put("sourceType", 2);
		hepler.put("userPhone", AppConfig.userPhone);
		hepler.put("sourceId", this.goodsBean.getGoodsId());
		hepler.put("linkMan", this.goodsBean.getBlinkMan());
		hepler.put("linkPhone", this.goodsBean.getBlinkPhone());
		// comeType is passed through exactly as given to the constructor, and may be null.
		hepler.put("comeType", this.comeType);
		hepler.put("operPage", 23);
		Map<String, Object> boby = new HashMap<String, Object>();
		boby.put("inCode", "50059");
		boby.put("tokenId", AppConfig.tokenId);
		boby.put("content", hepler);
		try {
			String json = HttpManager.postJson(this.fragment.getActivity(), boby);
			this.response = HttpManager.parseJson(json, RecordphoneBean.class);
		} catch (Exception e) {

			// A failure is only logged, and onSuccess then sees a null response.
			e.printStackTrace();
		}
	}

	GoodsCallWithTypeTask(SearchGoodsFragment2 fragment, Context context, SearchAnswerGoodsContentItemBean goodsBean, String comeType) {
		super(context);
		this.fragment = fragment;
		this.goodsBean = goodsBean;
		this.comeType = comeType;
	}



	private RecordphoneBean response;

	private final SearchAnswerGoodsContentItemBean goodsBean;

	private final String comeType;

	final SearchGoodsFragment2 fragment;

}
