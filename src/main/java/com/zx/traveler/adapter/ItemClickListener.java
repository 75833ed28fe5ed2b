package com.zx.traveler.adapter;

import android.view.View;

import com.zx.traveler.bean.ItemsBean;

/**
 * 首页货源条目上的竞价/抢单图标：打开信息详情（竞价货源交给竞价回调）。
 */
class ItemClickListener implements View.OnClickListener {
	final IndexActivityListAdapter adapter;
	private final ItemsBean items;

	ItemClickListener(IndexActivityListAdapter adapter, ItemsBean items) {
		this.adapter = adapter;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		adapter.openGoodsDetail(items);
	}
}
