/*
 * Starts the payment screen for one order. The order id goes into a Bundle under "orderId", and
 * IntentUtil launches PayforOrderActivity for a result tagged with MyOrderActivity's
 * payRequestCode, the same code PayOrderButtonListener uses.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.IntentUtil;

// 支付订单监听器
class PayOrderListener implements View.OnClickListener {

    final MyOrderActivity activity;
    private final OrderItemBean bean;

    PayOrderListener(MyOrderActivity activity, OrderItemBean orderItemBean) {
        this.activity = activity;
        this.bean = orderItemBean;
    }


    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", new StringBuilder().append(bean.getOrderId()).toString());
        IntentUtil.startActivityForResult(activity, PayforOrderActivity.class, activity.payRequestCode, bundle);
    }
}
