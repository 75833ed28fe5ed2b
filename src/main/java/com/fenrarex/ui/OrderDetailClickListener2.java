/*
 * Opens the other-side cancel dialog for one order and its list position when clicked. When the
 * item type is 1, the click does nothing; any other type value opens the dialog.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

/**
 * 列表项点击监听，类型为 1 时不处理
 */
class OrderDetailClickListener2 implements View.OnClickListener {

    private final int type;
    private final OrderItemBean orderItem;
    private final int position;
    final MyOrderActivity orderActivity;

    OrderDetailClickListener2(MyOrderActivity activity, int itemType, OrderItemBean item, int itemPosition){
        super();
        orderActivity = activity;
        type = itemType;
        orderItem = item;
        position = itemPosition;
    }


    @Override
    public void onClick(View v) {
        if (type != 1) {
            orderActivity.showOtherSideCancelDialog(orderItem, position);
        }
    }
}
