package com.fenrarex.ui;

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

/**
 * Reports to the server that the user called or chatted with a matched goods' owner.
 */
class GoodsRecordPhoneTask extends BackgroundTask {

	private RecordphoneBean response;

	private final SearchAnswerGoodsContentItemBean goods;

	final PreciseSearchGoodsAnswerActivity activity;

	GoodsRecordPhoneTask(PreciseSearchGoodsAnswerActivity activity, Context context,
			SearchAnswerGoodsContentItemBean goods) {
		super(context);
		this.activity = activity;
		this.goods = goods;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			// 200 and unlisted statuses give no feedback.
			if (response.getStatus() == 200) {
				// 成功时不做处理
			} else {
				// 403 or 505 re-initializes push.
				if (response.getStatus() == 403
						|| response.getStatus() == 505) {
					PushInitializer.init(AppUtil2.getContext());
				} else if (response.getStatus() == 501) {
					// 501 shows the server's own message; 500 a generic server error.
					AppUtil2.showToast(response.getMessage(),
							AppUtil2.getContext());
				} else if (response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error,
							AppUtil2.getContext());
				}
			}

		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> _current = new HashMap<String, Object>();
		_current.put("userId", AppConfig.userId);
		_current.put("sourceType", 2);
		_current.put("userPhone", AppConfig.userPhone);
		// goods must be non-null; its id, contact name and contact phone are sent as the record's
		// source.
		_current.put("sourceId", goods.getGoodsId());
		_current.put("linkMan", goods.getBlinkMan());
		_current.put("linkPhone", goods.getBlinkPhone());
		_current.put("operPage", 26);

		Map<String, Object> requestContent = new HashMap<String, Object>();
		requestContent.put("inCode", "50059");
		requestContent.put("tokenId", AppConfig.tokenId);
		requestContent.put("content", _current);

		try {
			String json = HttpManager.postJson(activity, requestContent);
			response = HttpManager.parseBean(json, RecordphoneBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
