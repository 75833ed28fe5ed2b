/*
 * Opens PayforOrderActivity for one order with the id as a string extra, then closes the
 * activity's receiptDialog. The dismiss comes after startActivity, so receiptDialog must already
 * be set when this click arrives.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.AppLog;

class PayForOrderClickListener implements OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean orderItem;

    PayForOrderClickListener(MyOrderActivity myOrderActivity, OrderItemBean orderItemBean) {
        activity = myOrderActivity;
        orderItem = orderItemBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PayforOrderActivity.class);
        intent.putExtra("orderId", String.valueOf(orderItem.getOrderId()));
        AppLog.error("MyOrderActivity", "orderItemBean.getOrderId():" + orderItem.getOrderId());
        activity.startActivity(intent);
        activity.receiptDialog.dismiss();
    }
}
