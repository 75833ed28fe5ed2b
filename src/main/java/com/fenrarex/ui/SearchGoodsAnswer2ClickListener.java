/*
 * Launches SearchGoodsAnswer2Activity to match goods for the car source at a row position. It
 * reads the start and destination address parts from the item and stops with a toast when either
 * end lacks a province or a region. Otherwise it passes the addresses, ids and plate number as
 * extras and closes MyCarSourceActivity.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.AppLog;

class SearchGoodsAnswer2ClickListener implements View.OnClickListener {

	private Intent intent;
	final MyCarSourceActivity activity;
	private int position;

	public SearchGoodsAnswer2ClickListener(
			MyCarSourceActivity paramMyCarSourceActivity, int paramInt) {
		this.activity = paramMyCarSourceActivity;
		this.position = paramInt;
	}

	@Override
	public void onClick(View paramView) {
		String sProvince;
		String sRegion;
		String dProvince;
		String dRegion;
		String dCounty;
		String sCounty;
		MyCarSourceItem item = this.activity.sourceItems.get(this.position);
		sProvince = item.getCsourceProvince();
		sRegion = item.getCsourceRegion();
		sCounty = item.getCsourceCounty();
		dProvince = item.getCdesProvince();
		dRegion = item.getCdesRegion();
		dCounty = item.getCdesCounty();
		// County may be empty, but province and region are required at both ends. For example,
		// start province "A" with an empty region stops here and launches nothing.
		if (TextUtils.isEmpty(sProvince) || TextUtils.isEmpty(sRegion)
				|| TextUtils.isEmpty(dProvince) || TextUtils.isEmpty(dRegion)) {
			Toast.makeText(this.activity.getApplicationContext(), "地址不完整，无法匹配！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		this.intent = new Intent(this.activity, SearchGoodsAnswer2Activity.class);
		
		// Region is sent under the City keys and county under the Country keys.
		this.intent.putExtra("startProvince", sProvince);
		this.intent.putExtra("startCity", sRegion);
		this.intent.putExtra("startCountry", sCounty);
		this.intent.putExtra("desProvince", dProvince);
		this.intent.putExtra("desCity", dRegion);
		this.intent.putExtra("desCountry", dCounty);
		this.intent.putExtra("carSourceId", item.getCarSourceId());
		this.intent.putExtra("vehicleCode", item.getCarId());
		this.intent.putExtra("plateNumber", item.getPlateNumber());
		
		Log.e("MyCarSourceActivity", sProvince);
		Log.e("MyCarSourceActivity", sRegion);
		Log.e("MyCarSourceActivity", sCounty);
		// The CARSTATU extra holds the same string as its key.
		this.intent.putExtra("CARSTATU", "CARSTATU");

		AppLog.error("MyCarSourceActivity", new StringBuilder(String.valueOf(sProvince)).append("----").append(sRegion).append("--").append("--").append(sCounty).append("------------------").append(dProvince).append("--").append(dRegion).append("--").append(dCounty).toString());
		// The list is refreshed and the activity finished right after the launch. Because this
		// screen is finished, going back from the search does not return to it.
		this.activity.startActivity(this.intent);
		this.activity.adapter.notifyDataSetChanged();
		this.activity.finish();
	}
}
