/*
 * Click handler for one row of Mygoods_source_Activity that looks up the row's goods item by
 * position and opens GoodsDetailActivity for its goods id.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.MyGoodsSourceItemBean;

/**
 * 获取货物详情信息
 * 
 */
class GoodsDetailClickListener implements View.OnClickListener {

	private int position;
	final Mygoods_source_Activity activity;

	public GoodsDetailClickListener(Mygoods_source_Activity activity,
			int position) {
		this.activity = activity;
		this.position = position;
	}

	private Intent detailIntent;

	@Override
	public void onClick(View v) {
		// The position is fixed when the listener is made, so it must still be a valid index into
		// goodsList when the click arrives.
		MyGoodsSourceItemBean bean = activity.goodsList
				.get(position);
		// 跳转到货源详情页面
		detailIntent = new Intent(activity.getApplicationContext(),
				GoodsDetailActivity.class);
		// isBidd is sent as the String "0", not an int, so the receiving screen has to read it as
		// a string extra.
		detailIntent.putExtra("isBidd", "0");
		detailIntent.putExtra("isFromMyGoodsSourceItem", true);
		detailIntent.putExtra("goodsId", bean.getGoodsId());
		activity.startActivity(detailIntent);
	}
}
