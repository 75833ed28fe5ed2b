/*
 * Opens PayforOrderActivity for a result, with the order id as text under "orderId" in a Bundle.
 * The activity's payRequestCode is used as the request code, so MyOrderActivity can tell this
 * result apart in its result callback.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.IntentUtil;

// 点击支付事件监听器
class PayOrderButtonListener implements View.OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean bean;

    PayOrderButtonListener(MyOrderActivity activity, OrderItemBean orderItemBean) {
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
