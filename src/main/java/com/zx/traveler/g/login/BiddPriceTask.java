/*
 * Fetches the current bid state of one goods item off the UI thread and shows it. doInBackground
 * posts a request with the goods id and stores the parsed GoodsBiddBean. onSuccess then writes the
 * lowest price and offer count into the two TextViews and forwards the end time to the caller's
 * Handler. Non-200 statuses are reported through toasts or a push re-initialization instead of
 * updating the views.
 */
package com.zx.traveler.g.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.GoodsBiddBean;
import com.zx.traveler.bean.GoodsBiddContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class BiddPriceTask extends BackgroundTask {

	/**
	 * Stays null when the request or parsing throws, which onSuccess reports with the server-busy
	 * toast.
	 */
	private GoodsBiddBean response;
	private final TextView priceView;
	private final TextView countView;
	private final Handler handler2;
	private final String goodsId;

	BiddPriceTask(Context context, TextView biddPriceTv, TextView offerNumTv, Handler handler, String biddGoodsId) {
		super(context);
		this.priceView = biddPriceTv;
		this.countView = offerNumTv;
		this.handler2 = handler;
		this.goodsId = biddGoodsId;
		
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {

					// Only the first item is read, so the views always reflect items.get(0) even
					// when the server returns more.
					GoodsBiddContentItemBean bean = response.getContent().getItems().get(0);
					priceView.setText(bean.getBiddLowestPrice() + "元");

					countView.setText(bean.getCount() + "次");

					String endTime = bean.getEndTime();

					Message message2 = Message.obtain();
					// The handler receives code 520 with the end time string as obj; the receiving
					// handler must check for the same code to pick it up.
					message2.what = 520;
					message2.obj = endTime;
					handler2.sendMessage(message2);

				}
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
		Map<String, Object> map2 = new HashMap<String, Object>();
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("biddGoodsId", goodsId);
		map2.put("inCode", "50006");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map3);

		try {
			String josnBody;

			josnBody = HttpManager.postJson(AppUtil2.getContext(), map2);

			AppLog.debug(RequestUtil.TAG, "josnBody:" + josnBody);
			response = HttpManager.parseJson(josnBody, GoodsBiddBean.class);

		} catch (Exception e) {

			e.printStackTrace();
		}
		
	}

}
