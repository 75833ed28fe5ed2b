/*
 * Fetches one insurance policy's details by premiumId and opens ApplyInsuranceNewActivity
 * prefilled with them for buying again. doInBackground posts userId and premiumId and stores the
 * parsed InsuranceDetailBean. onSuccess runs afterwards and acts only when that bean is present,
 * has status 200 and has content. Every other outcome, including a failed request, is silent.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zx.traveler.bean.InsuranceDetailBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class InsuranceDetailTask extends BackgroundTask {
	final BuyInsuranceActivity activity;

	private InsuranceDetailBean response;

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					String recognizeeName = response.getContent().getRecognizeeName();
					String recognizeeAddr = response.getContent().getRecognizeeAddr();
					String goodsNumber = response.getContent().getGoodsNumber();
					long goodsMoney = response.getContent().getGoodsMoney();

					long premiumMoney=response.getContent().getPremiumMoney();
					String goodsName=response.getContent().getGoodsName();
					// The weight text is cut at the first 吨 so only the number stays; for example
					// "12吨" becomes "12". Text without 吨 is kept whole.
					String goodsWeight=(response.getContent().getGoodsWeight().split("吨"))[0];
					String transportNo=response.getContent().getTransportNo();
					String sourcePlace=response.getContent().getSourcePlace();
					String desPlace=response.getContent().getDesPlace();
					String goodsType=response.getContent().getGoodsType();
					String plateNumber=response.getContent().getPlateNumber();
					String holderName=response.getContent().getHolderName();
					String orderId=response.getContent().getOrderId();
					// The transport type id is derived from transportNo by the activity's
					// transportTypeReader rather than read from the reply.
					int transportTypeId=activity.transportTypeReader.getTransportType(transportNo);
					
					Intent intent = new Intent(activity,ApplyInsuranceNewActivity.class);
					Bundle bundle = new Bundle();
					// These extra keys must match what ApplyInsuranceNewActivity reads, so
					// renaming one here needs the same change on the receiving side.
					bundle.putBoolean("isAgainBuyInsurance", true);
					bundle.putString("orderId", orderId);
					// premiumId comes from the constructor argument, not from the reply, and is
					// sent on as a string.
					bundle.putString("premiumId", premiumId+"");
					AppLog.error("BuyInsuranceActivity", "premiumId:"+premiumId);
					bundle.putString("recognizeeName", recognizeeName);
					bundle.putString("recognizeeAddr", recognizeeAddr);
					bundle.putString("goodsNumber", goodsNumber);
					// goodsMoney uses integer division, so the remainder is dropped: 12345 becomes
					// 123. premiumMoney is divided as a double, so 12345 becomes 123.45.
					bundle.putLong("goodsMoney", goodsMoney/100L);
					bundle.putDouble("premiumMoney", Double.parseDouble(String.valueOf(premiumMoney))/100.0);
					bundle.putString("goodsName", goodsName);
					bundle.putString("goodsWeight", goodsWeight);
					bundle.putString("transportNo", transportNo);
					bundle.putString("sourcePlace", sourcePlace);
					bundle.putString("desPlace", desPlace);
					bundle.putString("goodsType", goodsType);
					bundle.putString("plateNumber", plateNumber);
					bundle.putInt("transportTypeId", transportTypeId);
					bundle.putString("holderName",holderName);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			} 
		} 

	}

	@Override
	public void doInBackground() {
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("userId", AppConfig.userId);
		paramsMap.put("premiumId", premiumId);
		Map<String, Object> signMap = new HashMap<>();
		signMap.put("inCode", "50048");
		signMap.put("tokenId", AppConfig.tokenId);
		signMap.put("content", paramsMap);
		try {
			String josnBody = HttpManager.postJson(activity, signMap);
			AppLog.debug("BuyInsuranceActivity", "josnBody:" + josnBody);
			response = HttpManager
					.parseBean(josnBody, InsuranceDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fixed at construction; it is used both in the request and in the extras of the opened
	 * screen.
	 */
	private final long premiumId;

	InsuranceDetailTask(BuyInsuranceActivity delegator, Context context,
			long premiumId) {
		super(context);
		activity = delegator;
		this.premiumId = premiumId;
	}
}
