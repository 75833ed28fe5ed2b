/*
 * Background task that records a phone contact with a goods' owner. doInBackground posts an
 * envelope with inCode "50059", the token, and a content map holding the user's id and phone and
 * the goods' id, link man and link phone, then stores the parsed reply. onSuccess reacts only to
 * error statuses, so a successful or null reply changes nothing on screen.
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

class RecordPhoneTask3 extends BackgroundTask{
	private final SearchAnswerGoodsContentItemBean goodsBean;
	private RecordphoneBean response;
	final SearchGoodsFragment fragment;


	RecordPhoneTask3(SearchGoodsFragment fragment,
			Context context, SearchAnswerGoodsContentItemBean goodsBean) {
		super(context);
		this.fragment = fragment;
		this.goodsBean = goodsBean;
	}

	@Override
	public void onSuccess() {
		if (response != null) {

			// Status 200 does nothing. 403 and 505 re-initialise push, 501 toasts the server's
			// message and 500 toasts server_error. Any other status, and a null response, is
			// passed over without a toast.
			if (response.getStatus() == 200) {
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		// sourceType 2 and operPage 23 are sent as fixed integers with every record.
		content.put("sourceType", 2);
		content.put("userPhone", AppConfig.userPhone);
		content.put("sourceId", goodsBean.getGoodsId());
		content.put("linkMan", goodsBean.getBlinkMan());
		content.put("linkPhone", goodsBean.getBlinkPhone());
		content.put("operPage", 23);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "50059");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);

		try {
			String source = HttpManager.postJson(fragment.getActivity(), params);
			response = HttpManager.parseBean(source, RecordphoneBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
