/*
 * Sends a bid with price, vehicle code and goods id for the current user, then reports the
 * outcome. onSuccess first closes the caller's bid dialog and the progress dialog that
 * RequestUtil.submitBid opened, so both disappear on every outcome. It then shows a success toast,
 * re-initializes push, or shows an error toast depending on the status.
 */
package com.zx.traveler.g.login;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.BaseResponseBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.view.dialog.BaseDialog;

import java.util.HashMap;
import java.util.Map;

class SubmitBidTask extends BackgroundTask {

	/**
	 * Null after any exception in doInBackground, which leads to the server-busy toast.
	 */
	private BaseResponseBean response;
	private final BaseDialog dialog;
	private final String biddGoodsId;
	private final String price;
	private final String vehicleCode;


	SubmitBidTask(Context context, BaseDialog dialog, String biddGoodsId, String price, String vehicleCode) {
		super(context);
		this.dialog = dialog;
		this.biddGoodsId = biddGoodsId;
		this.price = price;
		this.vehicleCode = vehicleCode;
		
	}

	@Override
	public void onSuccess() {
		dialog.dismiss();
		// The shared progress dialog is checked for null and for showing because it is static and
		// may already be gone, for example after the user cancelled it.
		if (RequestUtil.progressDialog != null && RequestUtil.progressDialog.isShowing()) {
			RequestUtil.progressDialog.dismiss();
		}
	
		if (response != null) {
			if (response.getStatus() == 200) {

				AppUtil2.showToast("竞价成功", AppUtil2.getContext());
				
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
		map3.put("biddGoodsId", biddGoodsId);
		// price and vehicleCode go to the server as the strings the caller passed, without checks
		// here.
		map3.put("price", price);
		map3.put("vehicleCode", vehicleCode);
		map3.put("userId", AppConfig.userId);

		map2.put("inCode", "50009");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map3);


		try {
			String josnBody;

			josnBody = HttpManager.postJson(AppUtil2.getContext(), map2);

			AppLog.debug(RequestUtil.TAG, "josnBody:" + josnBody);
			response = HttpManager.parseJson(josnBody, BaseResponseBean.class);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
