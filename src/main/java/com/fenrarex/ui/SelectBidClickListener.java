/*
 * Opens SelectBidActivity for one goods row, passing the row's start and destination province,
 * region and county plus its goods id.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.MyGoodsSourceItemBean;

/**
 * 选择竞价点击事件监听
 * 
 */
class SelectBidClickListener implements View.OnClickListener {

	private int position;
	private GoodsViewHolder holder;
	final Mygoods_source_Activity activity;

	public SelectBidClickListener(Mygoods_source_Activity activity,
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
		// position is fixed at construction and must still be a valid index into goodsList when
		// the click arrives.
		intent = new Intent(activity, SelectBidActivity.class);
		// 目的省
		String hdesProvince = bean.getHdesProvince();
		// 目的区域
		String hdesRegion = bean.getHdesRegion();
		// 目的县城
		String hdesCounty = bean.getHdesCounty();
		// 出发省
		String hsourceProvince = bean.getHsourceProvince();
		// 出发区域
		String hsourceRegion = bean.getHsourceRegion();
		// 出发县城
		String hsourceCounty = bean.getHsourceCounty();
		// Unlike the car search listener, nothing is checked here, so empty or null areas reach
		// the bid screen unchanged; the extra keys match those SearchCarsClickListener uses.
		intent.putExtra("desProvinceAddress", hdesProvince);
		// 目的区域
		intent.putExtra("desCityAddress", hdesRegion);

		// 目的地县城
		intent.putExtra("desCoutryAddress", hdesCounty);
		// 出发地省
		intent.putExtra("startProvinceAddress", hsourceProvince);
		// 出发地区域
		intent.putExtra("startCityAddress", hsourceRegion);
		// 出发地县城
		intent.putExtra("startCoutryAddress", hsourceCounty);
		// goodsSourceId is the only extra that identifies the item; the area extras are copies
		// taken at click time.
		intent.putExtra("goodsSourceId", bean.getGoodsId());
		activity.startActivity(intent);
	}

}
