/*
 * Reads APP_PREMIUM_FLAG from ConfigManager on each click: "1" opens ApplyInsuranceNewActivity
 * with the order details, "0" shows a maintenance toast, and any other value does nothing.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.data.ConfigManager;

class InsuranceClickListener implements View.OnClickListener {
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;

	InsuranceClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		String premiumFlag = ConfigManager.getInstance(activity).getValue(
				"APP_PREMIUM_FLAG");
		if (premiumFlag.equals("1")) {
			Intent it = new Intent(activity, ApplyInsuranceNewActivity.class);
			Bundle bundle = new Bundle();
			// With a null bean the activity still starts, just without extras.
			if (bean != null) {
				// Appending an empty string turns the order id into text, since every extra here
				// is put as a string.
				bundle.putString("orderId", bean.getOrderId() + "");
				bundle.putString("plateNumber",
						bean.getPlateNumber());
				bundle.putString("source",
						bean.getGoodsSource());
				bundle.putString("des", bean.getGoodsDes());
				bundle.putString("userName",
						bean.getGoodsPubMan());
				// userAddrz carries the goods source, the same value as the source extra.
				bundle.putString("userAddrz",
						bean.getGoodsSource());
				bundle.putString("goodsName",
						bean.getGoodsName());
				it.putExtras(bundle);
			}
			activity.startActivity(it);
		} else if (premiumFlag.equals("0")) {
			Toast.makeText(activity, "保险功能正在维护中!", Toast.LENGTH_SHORT).show();
		}
	}
}
