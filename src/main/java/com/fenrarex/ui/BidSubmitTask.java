/*
 * Submits a bid price for the activity's current goods in the background, then reports the
 * outcome. doInBackground builds the request and stores the parsed reply in response; onSuccess
 * reads that field, so it relies on running after doInBackground, and an exception there leaves it
 * null, which shows the server-busy toast.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.BaseResponseBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class BidSubmitTask extends BackgroundTask {
    final SearchBidAnswerActivity activity;

    private BaseResponseBean response;
    private final String price;
    
    BidSubmitTask(SearchBidAnswerActivity activity, Context context, String bidPrice) {
        super(context);
        this.activity = activity;
		price = bidPrice;
    }
    
	@Override
	public void onSuccess() {
		// The loading dialog is closed before any reply handling, on every path.
		if (activity.loadingDialog7.isShowing() && activity.loadingDialog7 != null) {
			activity.loadingDialog7.dismiss();
		}
		if (response != null) {
			if (response.getStatus() == 200) {
				AppUtil2.showToast("竞价成功", AppUtil2.getContext());
				// Only a status of 200 closes the bid dialog, so the user can retry after any
				// other reply.
				activity.bidDialog.dismiss();
			} else if (response.getStatus() == 403 || response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if(response.getStatus() == 501) {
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
		Map<String, Object> subMap = new HashMap<String, Object>();
		subMap.put("biddGoodsId", activity.bidGoodsId);
		subMap.put("price", price);
		subMap.put("vehicleCode", activity.vehicleCode);
		subMap.put("userId", AppConfig.userId);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50009");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", subMap);
		try {
			String josnBody = HttpManager.postJson(activity, map);
			AppLog.debug("SearchAnswerActivity", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody, BaseResponseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
