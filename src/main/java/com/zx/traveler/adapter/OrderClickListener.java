package com.zx.traveler.adapter;

import android.view.View;

import com.zx.traveler.bean.ItemsBean;
import com.zx.traveler.view.dialog.BaseDialog;

/**
 * 联系弹窗里的“拨打电话”：关闭弹窗后按规则拨打。
 */
class OrderClickListener implements View.OnClickListener {
	final IndexActivityListAdapter adapter;
	private final BaseDialog dialog;
	private final ItemsBean item;
	private final boolean isCar;
	private final int position;

	OrderClickListener(IndexActivityListAdapter adapter, BaseDialog dialog, ItemsBean item, boolean isCar, int position) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.item = item;
		this.isCar = isCar;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		adapter.onCallClick(position, isCar, item);
	}
}
