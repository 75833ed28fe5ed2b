/*
 * Records a contact action on a goods item by posting request code "50059" to the server, then
 * reacts to the returned status. doInBackground builds the request from AppConfig user data and
 * the goods bean and stores the parsed RecordphoneBean in response. onSuccess reads that field, so
 * it must run after doInBackground. If posting or parsing throws, response stays null and
 * onSuccess shows nothing.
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

class GoodsCallTask extends BackgroundTask {

	public void onSuccess() {
        // A null response means the request failed or could not be parsed; no message is shown in
        // that case.
        if (this.response != null) {
            // Status 200 needs no UI action. 403 and 505 rerun PushInitializer.init, 501 shows the
            // server's own message, and 500 shows the generic server_error text.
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
		// The per-request fields go in this inner map, which is nested under the "content" key of
		// the outer body next to inCode and tokenId.
		Map<String, Object> hepler = new HashMap<String, Object>();
		hepler.put("userId", AppConfig.userId);
		hepler.put("sourceType", 2);
		hepler.put("userPhone", AppConfig.userPhone);
		hepler.put("sourceId", this.goodsBean.getGoodsId());
		hepler.put("linkMan", this.goodsBean.getBlinkMan());
		hepler.put("linkPhone", this.goodsBean.getBlinkPhone());
		hepler.put("operPage", 23);
		Map<String, Object> boby = new HashMap<String, Object>();
		boby.put("inCode", "50059");
		boby.put("tokenId", AppConfig.tokenId);
		boby.put("content", hepler);
		try {
			String json = HttpManager.postJson(this.fragment.getActivity(), boby);
			this.response = HttpManager.parseJson(json, RecordphoneBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	GoodsCallTask(SearchGoodsFragment2 fragment, Context context, SearchAnswerGoodsContentItemBean goodsBean) {
		super(context);
		this.fragment = fragment;
		this.goodsBean = goodsBean;
	}



	private RecordphoneBean response;

	private final SearchAnswerGoodsContentItemBean goodsBean;

	final SearchGoodsFragment2 fragment;

}
