/*
 * On click, passes the captured order's id to MyOrderActivity.loadOrderInfo. The listener holds
 * nothing else besides the activity and that bean.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

class OrderRemoveListener implements View.OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean bean;

    OrderRemoveListener(MyOrderActivity activity, OrderItemBean orderItemBean) {
        this.activity = activity;
        this.bean = orderItemBean;
    }

    @Override
    public void onClick(View view) {
        activity.loadOrderInfo(bean.getOrderId());
    }
}
