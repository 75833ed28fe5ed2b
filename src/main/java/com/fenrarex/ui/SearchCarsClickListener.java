/*
 * Launches the car search for one goods row, copying the row's start and destination areas from
 * goodsList into SearchCars2AnswerActivity's extras and then closing the list screen.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zx.traveler.bean.MyGoodsSourceItemBean;

/**
 * 查找车辆点击事件监听
 * 
 */
class SearchCarsClickListener implements View.OnClickListener {

	private int position;
	private GoodsViewHolder holder;
	final Mygoods_source_Activity activity;

	public SearchCarsClickListener(Mygoods_source_Activity activity,
			GoodsViewHolder holder, int position) {
		this.activity = activity;
		this.holder = holder;
		this.position = position;
	}

	private Intent intent;

	@Override
	public void onClick(View v) {
		MyGoodsSourceItemBean bean = activity.goodsList
				.get(position);
		String hdesProvince = bean.getHdesProvince();
		String hdesRegion = bean.getHdesRegion();
		String hdesCounty = bean.getHdesCounty();
		String hsourceProvince = bean.getHsourceProvince();
		String hsourceRegion = bean.getHsourceRegion();
		String hsourceCounty = bean.getHsourceCounty();
		// Province and region must be non-empty at both ends, or the click does nothing; county
		// values may be empty or null and are passed as they are.
		if (!TextUtils.isEmpty(hdesProvince) && !TextUtils.isEmpty(hdesRegion)
				&& !TextUtils.isEmpty(hsourceProvince)
				&& !TextUtils.isEmpty(hsourceRegion)) {
			intent = new Intent(activity,
					SearchCars2AnswerActivity.class);
			// TIPSTATU is set with its own name as the value, and SelectBid is sent as an empty
			// string.
			intent.putExtra("TIPSTATU", "TIPSTATU");
			// 目的省
			intent.putExtra("desProvinceAddress", hdesProvince);
			// 目的区域
			intent.putExtra("desCityAddress", hdesRegion);
			// 目的县城
			intent.putExtra("desCoutryAddress", hdesCounty);

			// 出发省
			intent.putExtra("startProvinceAddress", hsourceProvince);
			// 出发区域
			intent.putExtra("startCityAddress", hsourceRegion);
			// 出发县城
			intent.putExtra("startCoutryAddress", hsourceCounty);
			// goodsSourceId ties the search to the tapped goods item.
			intent.putExtra("goodsSourceId", bean.getGoodsId());
			intent.putExtra("SelectBid", "");
			activity.startActivity(intent);
			// Finishing after startActivity removes this list from the back stack, so pressing
			// back from the search does not return to it.
			activity.finish();
		}
	}

}
