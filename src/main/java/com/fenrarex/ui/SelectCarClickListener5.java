/*
 * Opens a confirm dialog when a row is tapped in auto mode, but only for a car source whose status
 * is exactly 求货中; other statuses get a toast. Confirming is handled by
 * ConfirmSelectClickListener2.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;

class SelectCarClickListener5 implements View.OnClickListener {
	private final MyCarSourceItem item;
	Dialog dialog;
	final CarSourceAdapter adapter;

	SelectCarClickListener5(CarSourceAdapter aAdapter, MyCarSourceItem item) {
		adapter = aAdapter;
		this.item = item;
	}

	public void onClick(View v) {

		if (!"求货中".equals(item.getPubSts())) {
			AppUtil2.showToast("请选择求货中的车源", adapter.activity);
		} else {
			dialog = DialogUtil.showConfirmCancelDialog(adapter.activity, "确定选择本车辆？", new CancelSelectClickListener2(this), new ConfirmSelectClickListener2(this, item));
		}

	}
}
