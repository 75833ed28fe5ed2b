/*
 * Starts the deal step for one order. If the activity finds the user on both sides of the order,
 * CommonDealActivity opens directly for a result with request code 335. Otherwise a bottom dialog
 * is built from the confirm_dialog layout, and the activity fills it in.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

class OrderDealClickListener implements OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean orderItem;
    private final int orderType;
    private BaseDialog dialog;

    OrderDealClickListener(MyOrderActivity myOrderActivity,
            OrderItemBean orderItemBean, int orderType) {
        activity = myOrderActivity;
        orderItem = orderItemBean;
        this.orderType = orderType;
    }

    @Override
    public void onClick(View arg0) {

        if (activity.isBothOwner(orderItem)) {
            Intent intent = new Intent(activity,
                    CommonDealActivity.class);
            intent.putExtra("orderId",
                    String.valueOf(orderItem.getOrderId()));
            intent.putExtra("type", 1);
            intent.putExtra("orderType", orderType);
            activity.startActivityForResult(intent,
                    335);
        } else {
            dialog = PickerDialogs.showBottomDialog(
                    activity, R.layout.confirm_dialog);
            // The third argument, 1, is the same value that the direct path puts in the type
            // extra.
            activity.initDealDialog(dialog, orderItem, 1,
                    orderType);
        }

    }

}
