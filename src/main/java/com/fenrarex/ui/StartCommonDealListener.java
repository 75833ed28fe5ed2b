/*
 * Dialog button that opens CommonDealActivity for one order with the deal type and order type
 * given at construction, using request code 335 as the direct path in OrderDealClickListener does.
 * It then closes the dialog it was given.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.view.dialog.BaseDialog;

class StartCommonDealListener implements OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean orderItem;
    private final int type;
    private final int orderType;
private final BaseDialog dialog;
    StartCommonDealListener(MyOrderActivity myOrderActivity,
            OrderItemBean orderItemBean, int type, int orderType, BaseDialog dialog) {
        activity = myOrderActivity;
        orderItem = orderItemBean;
        this.type = type;
        this.orderType = orderType;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                CommonDealActivity.class);
        intent.putExtra("orderId",
                String.valueOf(orderItem.getOrderId()));
        intent.putExtra("type", type);
        intent.putExtra("orderType", orderType);
         activity.startActivityForResult(intent,
         335);
        // Closing comes last, so the dialog stays open if building or starting the intent throws.
        dialog.dismiss();
    }
}
