/*
 * Opens the call dialog. Type 2 dials the goods side's phone with its contact name, and any other
 * type uses the car side's. The number chosen is kept in the phone field after the click.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;

// 拨打电话
class PhoneCallListener2 implements OnClickListener {
	String phone;
	final OrderDetailActivity activity;
	private final int type;
	private final OrderDetailContentItemBean orderItem;

	PhoneCallListener2(OrderDetailActivity activity, int type,
			OrderDetailContentItemBean orderItem) {
		this.activity = activity;
		this.type = type;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(View v) {
		if (type == 2) {
			phone = orderItem.getGoodsPhone();
			DialogUtil.showCallDialog(activity, orderItem.getGoodslinkMan(),
					phone);
		} else {
			phone = orderItem.getCarsPhone();
			DialogUtil.showCallDialog(activity, orderItem.getCarsLinkName(),
					phone);
		}
	}
}
