/*
 * Opens the insurance application for the order at a list position, guided by the APP_PREMIUM_FLAG
 * config value. "1" starts ApplyInsuranceNewActivity with the order's details, "0" shows a
 * maintenance toast, and any other value does nothing.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.data.ConfigManager;

class InsuranceListener implements View.OnClickListener {
	final MyOrderActivity activity;
	private final int position;

	InsuranceListener(final MyOrderActivity activity, final int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String premiumFlag = ConfigManager.getInstance(activity)
				.getValue("APP_PREMIUM_FLAG");
		if (premiumFlag.equals("1")) {// 1 开启， 0 关闭
			Intent intent = new Intent(activity,
					ApplyInsuranceNewActivity.class);
			Bundle bundle = new Bundle();
			// With an empty order list, the activity still starts, only without extras. Otherwise
			// position indexes the list as it stands at click time.
			if (activity.orderItems.size() > 0) {
				OrderItemBean item = activity.orderItems
						.get(position);

				bundle.putString("orderId", item.getOrderId() + "");
				bundle.putString("plateNumber", item.getPlateNumber());
				bundle.putString("source", item.getSource());
				bundle.putString("des", item.getDes());
				bundle.putString("userName", item.getGoodsPubMan());
				bundle.putString("userAddrz", item.getSource());
				bundle.putString("goodsName", item.getGoodsName());
				intent.putExtras(bundle);
			}
			activity.startActivity(intent);
		} else if (premiumFlag.equals("0")) {
			Toast.makeText(activity, "保险功能正在维护中!", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
