/*
 * Opens the insurance application screen for an order when the config switch allows it.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.data.ConfigManager;

class InsuranceListener2 implements OnClickListener {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean orderItem;

	InsuranceListener2(OrderDetailActivity activity,
			OrderDetailContentItemBean orderItem) {
		this.activity = activity;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(View v) {
		// APP_PREMIUM_FLAG decides the action. "1" opens ApplyInsuranceNewActivity, "0" shows a
		// maintenance toast, and any other value does nothing.
		String premiumPayFlag = ConfigManager.getInstance(activity).getValue(
				"APP_PREMIUM_FLAG");
		if (premiumPayFlag.equals("1")) {
			Intent intent = new Intent(activity, ApplyInsuranceNewActivity.class);
			Bundle bundle = new Bundle();
			// With a null order the screen opens with no extras. When the order is present, both
			// source and userAddrz are filled from getGoodsSource.
			if (orderItem != null) {
				bundle.putString("orderId", orderItem.getOrderId() + "");

				bundle.putString("plateNumber", orderItem.getPlateNumber());
				bundle.putString("source", orderItem.getGoodsSource());
				bundle.putString("des", orderItem.getGoodsDes());
				bundle.putString("userName", orderItem.getGoodsPubMan());
				bundle.putString("userAddrz", orderItem.getGoodsSource());
				bundle.putString("goodsName", orderItem.getGoodsName());

				intent.putExtras(bundle);
			}

			activity.startActivity(intent);

		} else if (premiumPayFlag.equals("0")) {
			Toast.makeText(activity, "保险功能正在维护中!", Toast.LENGTH_SHORT).show();
		}

	}
}
