/*
 * Opens a call dialog for the other party of an order. When the activity treats the user as car
 * owner for this order, the goods contact's name and getGoodsPhone value are used. Otherwise the
 * dialog gets the car contact's name and getCarsLinkBillId value. Each click rewrites phone with
 * the number passed.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.DialogUtil;

class ContactClickListener implements OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean orderItem;
    String phone;

    ContactClickListener(MyOrderActivity myOrderActivity,
            OrderItemBean orderItemBean) {
        this.activity = myOrderActivity;
        orderItem = orderItemBean;
    }

    @Override
    public void onClick(View view) {
        if (activity.isCarOwner(orderItem)) {
            phone = orderItem.getGoodsPhone();
            DialogUtil.showCallDialog(activity,
                    orderItem.getGoodsLinkName(), phone);
        } else {
            phone = orderItem.getCarsLinkBillId();
            DialogUtil.showCallDialog(activity,
                    orderItem.getCarsLinkName(), phone);
        }
    }
}
