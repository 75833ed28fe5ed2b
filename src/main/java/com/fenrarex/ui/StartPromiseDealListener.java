/*
 * Dialog button that opens PromiseDealActivity for one order, passing the deal type and order type
 * with request code 340, then closes the dialog it was given. It also adds a payInfoType extra
 * based on the user's side of the order.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.view.dialog.BaseDialog;

class StartPromiseDealListener implements OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean orderItem;
    private final int type;
    private final int orderType;
    private final BaseDialog dialog;

    StartPromiseDealListener(MyOrderActivity myOrderActivity,
            OrderItemBean orderItemBean, int type, int orderType, BaseDialog dialog) {
        activity = myOrderActivity;
        orderItem = orderItemBean;
        this.type = type;
        this.orderType = orderType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                PromiseDealActivity.class);
        intent.putExtra("orderId",
                String.valueOf(orderItem.getOrderId()));
        intent.putExtra("type", type);
        // Car owner gives 1 and goods owner gives 2, tested in that order. If neither holds, the
        // extra is left out and the receiving screen gets no payInfoType.
        if (activity.isCarOwner(orderItem)) {
            intent.putExtra("payInfoType", 1);
        } else if (activity.isGoodsOwner(orderItem)) {
            intent.putExtra("payInfoType", 2);
        } 
        intent.putExtra("orderType", orderType);
         activity.startActivityForResult(intent,
         340);
        dialog.dismiss();
    }
}
