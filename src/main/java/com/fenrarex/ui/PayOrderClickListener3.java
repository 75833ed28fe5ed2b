/*
 * Starts PayforOrderActivity for a result using the activity's orderRequestCode, with this order's
 * id in a Bundle. It then dismisses the activity's receiveConfirmDialog.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.IntentUtil;

class PayOrderClickListener3 implements OnClickListener {
	
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;
	
	PayOrderClickListener3(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
    }
	
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The id is stored as a string by appending "", so the receiving screen gets a String
        // under "orderId".
        bundle.putString("orderId", bean.getOrderId() + "");

        IntentUtil.startActivityForResult(this.activity,
                PayforOrderActivity.class,
                activity.orderRequestCode, bundle);
        activity.receiveConfirmDialog.dismiss();
    }
}
