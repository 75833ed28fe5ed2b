/*
 * Submits the car source form held in PublishCarSourceActivity and, on success, opens
 * Wait_order_Activity and closes the form. doInBackground collects route indexes, vehicle values
 * from carGoodsPreferences, contact data and the destination parsed from the stored
 * lastAddressIdStr. It posts them as multipart with inCode 130025 when republishing or 130024
 * otherwise. onSuccess reads the parsed RegistBean. On 200 it clears carDateEditor, optionally
 * saves the source id, and passes route parts and ids to the next screen. On errors it shows a
 * toast or calls PushInitializer.init.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布车源
 */
class PublishCarSourceTask extends BackgroundTask {

	final PublishCarSourceActivity activity;
	private RegistBean response;

	PublishCarSourceTask(PublishCarSourceActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				long carSourceIdReturn = response.getContent().getCarSourceId();

				// The saved form data is cleared only after a 200 reply, so a failed submission
				// keeps it.
				activity.carDateEditor.clear();
				activity.carDateEditor.commit();
				if (activity.hasPublishState) {
					// Saves the activity's own carSourceId, not the id returned by the server.
					SharedPreferences.Editor edt = PublishCarSourceActivity.carGoodsPreferences.edit();
					edt.putString("CarSourceId", activity.carSourceId + "");
					edt.commit();
				}
				activity.progressDialog.dismiss();

				// The start address is split on spaces and must give at least two parts; for P C D
				// the county extra is D, and for P C it is left out.
				if (!"".equals(activity.startAddress.trim())) {
					activity.startAddressParts = activity.startAddress.trim().split(" ");
					// The end address is split on an ASCII semicolon, and only its first part is
					// sent, as desProvince.
					activity.endAddressParts = activity.endAddress.trim().split(";");

					// 跳转等待派单
					Intent intent = new Intent(activity, Wait_order_Activity.class);

					intent.putExtra("startProvince", activity.startAddressParts[0]);

					intent.putExtra("startCity", activity.startAddressParts[1]);

					if (activity.startAddressParts.length > 2 && !ValidateUtil.isBlank(activity.startAddressParts[2])) {
						intent.putExtra("startCountry", activity.startAddressParts[2]);
					}

					intent.putExtra("desProvince", activity.endAddressParts[0]);

					// desCountry is the first space-separated word of the first
					// full-width-semicolon segment of tvArrEndAddress, so X Y；Z gives X.
					intent.putExtra("desCountry", activity.tvArrEndAddress.getText().toString().split("；")[0].split(" ")[0]);
					intent.putExtra("carSourceId", carSourceIdReturn + "");
					intent.putExtra("vehicleCode", activity.selectedCarNumber);
					intent.putExtra("plateNumber", activity.carNumber);
					intent.putExtra("CARSTATU", "CARSTATU");
					intent.putExtra("type", "type");
					activity.startActivity(intent);

				}

				if (response.getContent() != null) {
					AppUtil2.showToast(response.getContent().getInfo(), activity);
				}
				activity.finish();
			} else if (response.getStatus() == 403 || response.getStatus() == 505) {
				PushInitializer.init(activity);
			} else {
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(), activity.getApplicationContext());
				} else if (response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
				}
				// Statuses other than 501 and 500 dismiss the dialog without a message.
				activity.progressDialog.dismiss();
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
			activity.progressDialog.dismiss();
		}

	}

	@Override
	public void doInBackground() {

		Map<String, Object> content = new HashMap<String, Object>();

		content.put("sourceProvince", activity.startProvinceIndex);

		content.put("sourceRegion", activity.startCityIndex);

		// Vehicle values come from carGoodsPreferences, with -1 or an empty string when a key is
		// absent.
		content.put("vehicleLoad", PublishCarSourceActivity.carGoodsPreferences.getInt("vehicleLoad", -1));
		content.put("vehicleLength", PublishCarSourceActivity.carGoodsPreferences.getString("vehicleLength", ""));
		content.put("vehicleStatus", PublishCarSourceActivity.carGoodsPreferences.getInt("vehicleStatus", -1));
		content.put("lightGoodsSquare", PublishCarSourceActivity.carGoodsPreferences.getString("lightGoodsSquare", ""));
		content.put("plateNumber", activity.carNumber);
		content.put("idleLoad", activity.idleLoad);
		content.put("idleSquare", activity.lightWeight);
		content.put("orgId", AppConfig.orgId);
		content.put("rootOrgId", AppConfig.rootOrgId);

		// County indexes of -1 are left out of the request.
		if (activity.endDistrictIndex != -1) {
			content.put("desCounty", activity.endDistrictIndex);
		}

		if (activity.startDistrictIndex != -1) {
			content.put("sourceCounty", activity.startDistrictIndex);
		}

		content.put("linkname", activity.contactName);

		content.put("linkbillId", activity.phoneNumber);
		// An empty added contact or phone falls back to the main contact and phone, and this also
		// overwrites the activity fields.
		if ("".equals(activity.addEdMan)) {
			activity.addEdMan = activity.contactName;
		}

		if ("".equals(activity.addEdTel)) {
			activity.addEdTel = activity.phoneNumber;
		}

		content.put("addedMan", activity.addEdMan);
		content.put("addedTel", activity.addEdTel);
		content.put("sourcePlaceDtl", activity.startAddressText);
		content.put("remark", activity.remark);
		content.put("validDay", activity.validDay);
		content.put("carSourceType", 1);
		content.put("goTime", activity.formattedTime);
		content.put("userId", AppConfig.userId);

		Map<String, Object> map2 = new HashMap<String, Object>();
		// 重新发布添加参数carSourceIdAgain 130025
		if (activity.isAgainPublish == true) {
			map2.put("inCode", "130025");
			content.put("carSourceIdAgain", activity.carSourceId);
		} else {
			map2.put("inCode", "130024");
		}
		AppLog.error("PublishCarSourceActivity", "lastAddressIdStr---"+PublishCarSourceActivity.carGoodsPreferences.getString("lastAddressIdStr", ""));

		// desPlace is parsed in its own try, so a parse failure leaves it out but the request is
		// still sent.
		try {
			content.put("desPlace", activity.parseOftenCityResult(PublishCarSourceActivity.carGoodsPreferences.getString("lastAddressIdStr", "")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", content);
		Log.e("PublishCarSourceActivity", "content:"+content.toString());
		try {

			String josnBody = HttpManager.postJsonMultipart(activity, map2);
			AppLog.debug("PublishCarSourceActivity", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody, RegistBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
