/*
 * Loads the first page (up to 10) of the current user's vehicles and navigates by the result. With
 * at least one vehicle it opens SelectCarActivity; with none it opens AddCarActivity, passing the
 * caller's Bundle either way. While walking the list it counts certified and uncertified vehicles
 * into RequestUtil's shared static counters.
 */
package com.zx.traveler.g.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.bean.MyCarBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;
import com.fenrarex.ui.AddCarActivity;
import com.fenrarex.ui.SelectCarActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadCarsTask extends BackgroundTask {

	private MyCarBean response;
	private final Bundle extras;
	private final Activity activity;

	LoadCarsTask(Context context, Bundle extras, Activity activity) {
		super(context);
		this.extras = extras;
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// Both counters are reset on every result, so they describe only the latest response; on a
		// failed request they stay at zero.
		RequestUtil.identificationCarNumber = 0;
		RequestUtil.hasIdentificationCarNumber = 0;
		if (response != null) {

			if (response.getStatus() == 200) {
				if (response.getContent() != null) {

					if (response.getContent().getTotalNum() > 0) {
						List<CarItemBean> list = response.getContent().getList();
						for (CarItemBean carItemBean : list) {
							String isCertification = carItemBean.getIsCertification();
							// Only the exact value "Y" counts as certified; null or any other
							// value is counted as uncertified.
							if ("Y".equals(isCertification)) {
								RequestUtil.hasIdentificationCarNumber++;
							} else {
								RequestUtil.identificationCarNumber++;
							}
						}
						AppLog.verbose(RequestUtil.TAG,
								"identificationCarNumber:" + RequestUtil.identificationCarNumber + ",hasIdentificationCarNumber:" + RequestUtil.hasIdentificationCarNumber);
						// Example: three vehicles, none "Y", gives 3 uncertified and 0 certified,
						// so the flag is set; a single certified vehicle suppresses it.
						if (RequestUtil.hasIdentificationCarNumber == 0 && RequestUtil.identificationCarNumber > 0) {
							extras.putBoolean("isShowIdentification", true);
						}

						IntentUtil.startActivity(activity, SelectCarActivity.class, extras);

					} else if (response.getContent().getTotalNum() == 0) {

						IntentUtil.startActivity(activity, AddCarActivity.class, extras);

					}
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
		map3.put("userId", AppConfig.userId);
		// page and count are sent as strings, limiting the list to the first 10 vehicles even when
		// totalNum is larger.
		map3.put("page", "1");
		map3.put("count", "10");

		map2.put("inCode", "40067");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map3);

		try {
			String josnBody;

			josnBody = HttpManager.postJson(AppUtil2.getContext(), map2);

			AppLog.debug(RequestUtil.TAG, "josnBody:" + josnBody);
			response = HttpManager.parseJson(josnBody, MyCarBean.class);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
