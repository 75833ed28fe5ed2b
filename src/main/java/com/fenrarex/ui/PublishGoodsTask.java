/*
 * Builds the publish-goods request from the activity's form fields on a background thread, then
 * acts on the parsed RegistBean in onSuccess. doInBackground must run first because it is the only
 * writer of response. A null response means the post or parse failed. A 200 status clears the
 * cached bitmap and saved preferences, opens the waiting-order screen with the split start and end
 * addresses, and finishes the activity. Any other status re-enables the submit button. The request
 * code is "50060" when republishing and "40008" otherwise.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.DecimalFormatUtil;
import com.zx.traveler.util.GeoUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/*
 * The back ground task for publishing the goods source.
 */

class PublishGoodsTask extends BackgroundTask {
	/**
	 * Parsed server reply, written by doInBackground and read by onSuccess. It stays null when
	 * posting or parsing throws.
	 */
	private RegistBean response;
	final PublishGoodsSourceActivity activity;
	/**
	 * Sent unchanged under the goodsPicture key.
	 */
	private final String goodsPicture;

	PublishGoodsTask(PublishGoodsSourceActivity activity, Context context, String goodsPicture) {
		super(context);
		this.activity = activity;
		this.goodsPicture = goodsPicture;
	}

	@Override
	public void onSuccess() {
		// Null reply: the submit button is made clickable and orange again so the form can be
		// resent, then a busy toast is shown.
		if (response == null) {
			activity.submitButton.setClickable(true);
			activity.submitButton
					.setBackgroundResource(R.color.orange);
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
			activity.progressDialog.dismiss();
		} else {
			activity.progressDialog.dismiss();
			if (response.getStatus() == 200) {
				long goodsId = response.getContent().getGoodsId();
				// Before leaving the screen, the cached "carSourceBitMap" entry and everything in
				// the activity's preferences editor are cleared and committed.
				PublishGoodsSourceActivity.imageCache.remove("carSourceBitMap");
				activity.prefsEditor.clear();
				activity.prefsEditor.commit();
				Intent intent = new Intent(activity,
						Wait_order_Activity.class);
				String startAddressStr = activity.startCityText.getText().toString()
						.trim();
				String desAddressStr = activity.endCityText.getText().toString().trim();
				// Both address texts are split on single spaces. Example: "A B C" gives province
				// A, city B and county C, while "A B" gives no county extra, because index 2 is
				// read only when present.
				String[] startAddressArray = startAddressStr.split(" ");
				String[] endAddressArray = desAddressStr.split(" ");
				if (startAddressArray.length > 0) {
					intent.putExtra("desProvinceAddress", endAddressArray[0]);
					intent.putExtra("desCityAddress", endAddressArray[1]);
					if (endAddressArray.length > 2)
						intent.putExtra("desCoutryAddress", endAddressArray[2]);
					intent.putExtra("startProvinceAddress",
							startAddressArray[0]);
					intent.putExtra("startCityAddress", startAddressArray[1]);
					if (startAddressArray.length > 2)
						intent.putExtra("startCoutryAddress",
								startAddressArray[2]);
					intent.putExtra("goodsSourceId", goodsId + "");
					intent.putExtra("SelectBid", "");
					intent.putExtra("TIPSTATU", "TIPSTATU");
					activity.startActivity(intent);
				}
				// The server's info text is toasted after the next screen starts, and the activity
				// finishes on every 200 reply.
				if (response.getContent() != null)
					AppUtil2.showToast(response.getContent().getInfo(),
							activity);
				activity.finish();

			} else if (response.getStatus() == 403
					|| response.getStatus() == 505)
			{
				activity.submitButton.setClickable(true);
				activity.submitButton
						.setBackgroundResource(R.color.orange);
				// For statuses 403 and 505, submit is re-enabled and PushInitializer.init runs on
				// the activity. The progress dialog was already dismissed above.
				PushInitializer.init(activity);
			} else {
				activity.submitButton.setClickable(true);
				activity.submitButton
						.setBackgroundResource(R.color.orange);
				// Status 501 toasts the server message and 500 a generic server error. Any other
				// status only re-enables the button.
				if (response.getStatus() == 501)
					AppUtil2.showToast(response.getMessage(),
							activity
									.getApplicationContext());
				else if (response.getStatus() == 500)
					AppUtil2.showToast(
							R.string.server_error,
							activity
									.getApplicationContext());

				activity.progressDialog.dismiss();
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		AppLog.error("PublishGoodsSourceActivity", "handleData nands:"
				+ activity.startLongitude + ",eandw:" + activity.startLatitude);
		AppLog.error("PublishGoodsSourceActivity", "handleData nandDes:"
				+ activity.endLongitude + ",eandDes:" + activity.endLatitude);
		AppLog.error("PublishGoodsSourceActivity", "handleData nands:"
				+ activity.startLatitude + ",eandw:" + activity.startLongitude);
		AppLog.error("PublishGoodsSourceActivity", "handleData nandDes:"
				+ activity.endLatitude + ",eandDes:" + activity.endLongitude);

		// Each point is sent only when both its latitude and longitude are nonzero, so an unset
		// point leaves its keys out. The distance below is still computed from the held values,
		// zeros included.
		if (activity.startLatitude != 0 && activity.startLongitude != 0) {
			map.put("nands", String.valueOf(activity.startLatitude));
			map.put("eandw", String.valueOf(activity.startLongitude));
		}
		if (activity.endLatitude != 0 && activity.endLongitude != 0) {
			map.put("nandDes", String.valueOf(activity.endLatitude));
			map.put("eandDes", String.valueOf(activity.endLongitude));
		}
		double distance = GeoUtil.getDistance(activity.startLatitude, activity.startLongitude,
				activity.endLatitude, activity.endLongitude);
		AppLog.error("PublishGoodsSourceActivity", "distance:" + distance);

		// The distance is formatted by DecimalFormatUtil before it is sent as dualDistance.
		map.put("dualDistance", DecimalFormatUtil.formatDouble(distance));
		// goodsIdAgain is added only when republishing, the same condition that selects request
		// code "50060" below.
		if (activity.isAgainPublish)
			map.put("goodsIdAgain", activity.goodsId);
		map.put("orgId", AppConfig.orgId);
		map.put("rootOrgId", AppConfig.rootOrgId);
		map.put("goodsPicture", goodsPicture);
		map.put("sourceProvince", activity.startRegionCode);
		map.put("sourceRegion", activity.startCityCode);
		map.put("sourceCounty", activity.startDistrictCode);
		map.put("isInsurance", activity.safeFlag);
		map.put("sourcePlaceDtl", activity.startDetailAddress);
		map.put("desPlaceDtl", activity.endDetailAddressText);
		map.put("desProvince", activity.endRegionCode);
		map.put("desRegion", activity.endCityCode);
		map.put("desCounty", activity.endDistrictCode);
		map.put("demandVehiStatus", activity.carTypeCodeValue);
		map.put("demandVehiLength", activity.goodsTypeCodeText);
		map.put("goodsName", activity.goodsName);
		map.put("payWay", activity.payWayCode);
		map.put("goodsType", activity.goodsTypeCode);
		map.put("validDay", activity.effectiveDays);
		map.put("price", activity.transportMoney);
		// goodsWeight fills either weight or volume depending on weightMode, and the other key is
		// sent as an empty string.
		if (activity.weightMode) {
			map.put("weight", activity.goodsWeight);
			map.put("volume", "");
		} else {
			map.put("volume", activity.goodsWeight);
			map.put("weight", "");
		}
		// The bidding end time is sent only when bidding is switched on.
		if (activity.bidFlagOn)
			map.put("biddEndTime", activity.destinationTime);
		map.put("linkMan", activity.contactName);
		map.put("linkPhone", activity.contactPhone);
		map.put("isTrue", activity.noticeValue);
		map.put("deliveryBegin", activity.goodsDateTime);
		map.put("remark", activity.goodsFlagsText);
		map.put("userId", AppConfig.userId);
		map.put("isBidd", activity.bidFlag);
		map.put("receiveMan", activity.receiveName);
		map.put("receivePhone", activity.receivePhone);
		map.put("transportTime", activity.transportTime);
		map.put("moreReceivePhone", activity.morePhone);
		// The outer envelope carries the request code, the session token and the form map as
		// content.
		Map<String, Object> map2 = new HashMap<String, Object>();
		if (activity.isAgainPublish)
			map2.put("inCode", "50060");
		else
			map2.put("inCode", "40008");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		// the request content is logged without the token
		Log.e("PublishGoodsSourceActivity", "content:" + map);
		// An exception is printed and leaves response null, which onSuccess reports as a busy
		// server.
		try {
			String josnBody = HttpManager.postJson(
					activity, map2);
			Log.e("PublishGoodsSourceActivity", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody,
					RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
