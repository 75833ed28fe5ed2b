/*
 * Loads an existing car source by its id and copies its fields into PublishCarSourceActivity so
 * the form can be published again. doInBackground posts a request with inCode 50065 and stores the
 * parsed reply in response. onSuccess depends on that field being set first. It fills the
 * activity's route, contact and vehicle fields, saves a destination code string with the price
 * through carDateEditor, builds the start and end address texts, and writes values into the form
 * views. Non-200 replies either call PushInitializer.init or show a toast.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.AgainPublishCarSourceBean;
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
 * 重新发布车源时加载原车源信息
 */
class AgainPublishCarSourceTask extends BackgroundTask {
	
	/**
	 * Stays null when the request or parsing throws, which onSuccess answers with the server-busy
	 * toast.
	 */
	private AgainPublishCarSourceBean response;

	final PublishCarSourceActivity activity;

	AgainPublishCarSourceTask(PublishCarSourceActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					activity.startProvince = response.getContent().getSourceProvinceName();
					activity.startCity = response.getContent().getSourceRegionName();
					activity.startCountry = response.getContent().getSourceCountyName();
					activity.startDetailAddress = response.getContent().getSourcePlaceDtl();
					activity.desProvince = response.getContent().getDesProvinceName();
					activity.desCity = response.getContent().getDesRegionName();
					activity.desCountry = response.getContent().getDesCountyName();
					activity.endDetailAddress = response.getContent().getDesPlaceDtl();
					activity.phoneNumber = response.getContent().getLinkbillId();
					activity.linkMan = response.getContent().getLinkname();
					activity.carNumber = response.getContent().getPlateNumber();
					activity.lightWeight = response.getContent().getIdleSquare();
					activity.idleLoad = response.getContent().getIdleLoad();
					activity.addEdMan = response.getContent().getAddedMan();
					activity.addEdTel = response.getContent().getAddedTel();
					activity.lightGoodsSquare = response.getContent().getLightGoodsSquare();
					activity.vehicleLoad = response.getContent().getVehicleLoad();
					activity.vehicleStatus = response.getContent().getVehicleStatus();
					activity.vehicleLength = response.getContent().getVehicleLength();
					String desRegionName = response.getContent().getDesRegionName();
					String desProvinceName = response.getContent().getDesProvinceName();
					String desCountyName = response.getContent().getDesCountyName();
					String priceLong = response.getContent().getPriceLong();
					// Builds province-city-county codes from the activity's name-to-code maps,
					// adding each part only when its name is not blank; if the province is blank
					// the string starts with a dash, and a name missing from its map adds the text
					// null.
					String addressIdStr = "";
					if (!ValidateUtil.isBlank(desProvinceName)) {
						addressIdStr = activity.provinceCodeMap.get(desProvinceName);
					}
					if (!ValidateUtil.isBlank(desRegionName)) {
						addressIdStr += "-" + activity.cityCodeMap.get(desRegionName);
					}
					if (!ValidateUtil.isBlank(desCountyName)) {
						addressIdStr += "-" + activity.districtCodeMap.get(desCountyName);
					}
					// The stored value is the codes, a comma, then the price divided by 100 with
					// integer division, or 0 without a price; for codes 11, 1101, 110105 and
					// priceLong 5000 it is 11-1101-110105,50. priceLong must parse as an int or
					// parseInt throws.
					if (ValidateUtil.isBlank(priceLong)) {
						activity.carDateEditor.putString("lastAddressIdStr", addressIdStr + "," + 0);
					} else {
						activity.carDateEditor.putString("lastAddressIdStr", addressIdStr + "," + (Integer.parseInt(priceLong) / 100));
					}
					activity.carDateEditor.commit();
					AppLog.error("PublishCarSourceActivity", "vehicleLoad::" + activity.vehicleLoad);
					String startAddress = "";
					String endAddress = "";
					// Start text joins province, city, county and detail with single spaces,
					// leaving out the county and the detail when they equal the empty string; only
					// the city-and-detail case is trimmed.
					if (!"".equals(activity.startCountry)) {
						if (!"".equals(activity.startDetailAddress)) {
							startAddress = activity.startProvince
									+ " "
									+ activity.startCity + " " + activity.startCountry + " " + activity.startDetailAddress;
						} else {
							startAddress = activity.startProvince + " " + activity.startCity + " " + activity.startCountry;
						}
					} else {
						if (!"".equals(activity.startDetailAddress)) {
							startAddress = (activity.startProvince + " " + activity.startCity + " " + activity.startDetailAddress).trim();
						} else {
							startAddress = activity.startProvince + " " + activity.startCity;
						}
					}
					// End text follows the same pattern but tests the county with isBlank, and
					// appends the price over 100 plus 元 when priceLong is not blank, so 12345
					// gives 123元.
					if (!ValidateUtil.isBlank(activity.desCountry)) {
						if (!"".equals(activity.endDetailAddress)) {
							if (!ValidateUtil.isBlank(priceLong)) {
								endAddress = activity.desProvince
										+ " "
										+ activity.desCity
										+ " "
										+ activity.desCountry
										+ " "
										+ activity.endDetailAddress
										+ " "
										+ (Integer.parseInt(priceLong) / 100) + "元";
							} else {
								endAddress = activity.desProvince
										+ " "
										+ activity.desCity
										+ " "
										+ activity.desCountry
										+ " " + activity.endDetailAddress;
							}
						} else {
							if (!ValidateUtil.isBlank(priceLong)) {
								endAddress = activity.desProvince + " " + activity.desCity + " " + activity.desCountry + " "
										+ (Integer.parseInt(priceLong) / 100) + "元";
							} else {
								endAddress = activity.desProvince + " " + activity.desCity + " " + activity.desCountry;
							}
						}
					} else {
						if (!"".equals(activity.endDetailAddress)) {
							if (!ValidateUtil.isBlank(priceLong)) {
								endAddress = activity.desProvince + " " + activity.desCity + " "
										+ activity.endDetailAddress + " " + (Integer.parseInt(priceLong) / 100) + "元";
							} else {
								endAddress = activity.desProvince + " " + activity.desCity + " " + activity.endDetailAddress;
							}
						} else {
							if (!ValidateUtil.isBlank(priceLong)) {
								endAddress = activity.desProvince + " " + activity.desCity + " " + (Integer.parseInt(priceLong) / 100)
										+ "元";
							} else {
								endAddress = activity.desProvince + " " + activity.desCity;
							}
						}
					}

					// Both calls pass 0d for the two numeric arguments and false.
					activity.showStartAddress(startAddress, activity.startDetailAddress, 0d, 0d,false);
					activity.showEndAddress(endAddress, activity.endDetailAddress, 0d, 0d,false);
				}
				// These view updates run for every 200 reply, even when content is null, so the
				// views then show whatever values the activity fields already held.
				activity.tvSelectCar.setText(activity.carNumber);

				activity.etContactName.setText(activity.linkMan);
				activity.etPhone.setText(activity.phoneNumber);
				activity.etIdleLoad.setText(activity.idleLoad);
				activity.etLightWeight.setText(activity.lightWeight);

				activity.tvContactNameValue.setText(activity.addEdMan);
				activity.tvPhoneValue.setText(activity.addEdTel);

				// Called after the vehicle fields have been set from the reply, when content was
				// present.
				activity.cacheVehicle();

			} else if (response.getStatus() == 403 || response.getStatus() == 505) {
				PushInitializer.init(activity);
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), activity.getApplicationContext());
			} else {
				AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
		}
	}

	@Override
	public void doInBackground() {
		// The request carries userId and carSourceId inside content, with the interface code and
		// token at the top level.
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("carSourceId", activity.carSourceId);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50065");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String josnBody = HttpManager.postJson(activity, map);
			AppLog.debug("PublishCarSourceActivity", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody, AgainPublishCarSourceBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
