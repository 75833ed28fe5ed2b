/*
 * Opens MyCarActivity for a result, with a selectCar flag and the activity's vehicleRequestCode,
 * then records this order's id in activity.orderId.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.IntentUtil;

class SelectCarClickListener2 implements OnClickListener {

    final MyOrderActivity activity;

    private final OrderItemBean orderItem;

    SelectCarClickListener2(MyOrderActivity myOrderActivity,
            OrderItemBean orderItemBean) {
        activity = myOrderActivity;
        orderItem = orderItemBean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("selectCar", true);
         IntentUtil.startActivityForResult(activity, MyCarActivity.class,
         activity.vehicleRequestCode, bundle);
        // The id is written after the launch call returns. The result arrives later on the same
        // thread, so the id is in place before that result is delivered.
        activity.orderId = orderItem.getOrderId();
    }
}
