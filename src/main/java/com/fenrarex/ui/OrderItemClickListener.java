/*
 * Click handler for one order row: it asks MyOrderActivity to show the cancel-order dialog,
 * passing the order bean and list position captured when the listener was built.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

// 订单项点击监听器
class OrderItemClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    private final  OrderItemBean bean;
    private final int position;


    OrderItemClickListener(MyOrderActivity activity, OrderItemBean orderItemBean, int postion) {
        this.activity = activity;
        bean = orderItemBean;
        position = postion;
    }

    @Override
    public void onClick(View view) {
        activity.showCancelOrderDialog(bean, position);
    }

}
