/*
 * Opens SearchCarsAnswerActivity for the goods at the bound position and passes its source and
 * destination area codes as extras, then finishes the current activity. Both ends need a non-empty
 * province and region; otherwise a toast is shown and nothing else happens. County values are
 * passed on but never checked.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.bean.MyGoodsSourceItemBean;
import com.zx.traveler.util.AppLog;

class FindCarClickListener implements View.OnClickListener {

	  final Mygoods_source_Activity activity;

	public FindCarClickListener(Mygoods_source_Activity activity,GoodsViewHolder holder,
			int position) {
		this.activity = activity;
		this.position = position;
	}

	private Intent intent;
	private int position;

	@Override
	public void onClick(View v) {
		MyGoodsSourceItemBean goods = this.activity.goodsList.get(position);
		String hdesProvince = goods.getHdesProvince();
		String hdesRegion = goods.getHdesRegion();
		String hdesCounty = goods.getHdesCounty();
		String hsourceProvince = goods.getHsourceProvince();
		String hsourceRegion = goods.getHsourceRegion();
		String hsourceCounty = goods.getHsourceCounty();
		// Names looked up from the activity's province and city maps are only written to the log;
		// the extras carry the raw codes.
		String desProvinceName = this.activity.provinces.get(hdesProvince);
		String desCityName = this.activity.cities.get(hdesRegion);
		String startProvinceName = this.activity.provinces
				.get(hsourceProvince);
		String startCityName = this.activity.cities
				.get(hsourceRegion);
		AppLog.error("TAG", startProvinceName + "----" + startCityName + desProvinceName + desCityName);
		// The check runs after logging, so an incomplete address is still logged before the early
		// return.
		if (TextUtils.isEmpty(hdesProvince)
				|| TextUtils.isEmpty(hdesRegion)
				|| TextUtils.isEmpty(hsourceProvince)
				|| TextUtils.isEmpty(hsourceRegion)) {
			Toast.makeText(this.activity.getApplicationContext(), "地址不完整",
					Toast.LENGTH_SHORT).show();
			return;
		}
		this.intent = new Intent(activity, SearchCarsAnswerActivity.class);
		// Besides the address codes and goods id, the extras are fixed values that do not depend
		// on the row.
		this.intent.putExtra("TIPSTATU", "TIPSTATU");
		this.intent.putExtra("desProvinceAddress", hdesProvince);
		this.intent.putExtra("desCityAddress", hdesRegion);
		this.intent.putExtra("desCoutryAddress", hdesCounty);
		this.intent.putExtra("startProvinceAddress", hsourceProvince);
		this.intent.putExtra("startCityAddress", hsourceRegion);
		this.intent.putExtra("startCoutryAddress", hsourceCounty);
		this.intent.putExtra("goodsSourceId", goods.getGoodsId());
		this.intent.putExtra("SelectBid", "");
		this.activity.startActivity(this.intent);
		// Finishing right after starting the search removes this list from the back stack, so
		// pressing back does not return to it.
		this.activity.finish();
	}
	
	
}
