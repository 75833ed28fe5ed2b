/*
 * Forwards a click on a sub list item to the activity's showDestination, passing the order
 * captured when the listener was created.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

/**
 * 订单列表的子列表项点击事件
 */
class OrderItemClickListener2 implements View.OnClickListener {

    final MyOrderActivity orderActivity;
    private final OrderItemBean orderItem;

    OrderItemClickListener2(MyOrderActivity activity, OrderItemBean item){
        super();
        orderActivity = activity;
        orderItem = item;
    }

    @Override
    public void onClick(View v) {
        orderActivity.showDestination(orderItem);
    }
}
