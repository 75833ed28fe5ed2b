/*
 * Confirm button of the dialog from CancelOrderClickListener. It dismisses the activity's
 * cancelOrderDialog, shows a progress dialog on the activity and submits the status change with
 * the order type carried over from the parent listener.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderItemBean;

class ConfirmCancelOrderListener implements OnClickListener {
    final CancelOrderClickListener parent;
    private final OrderItemBean orderItem;
    private final int orderType;

    ConfirmCancelOrderListener(CancelOrderClickListener parent,
            OrderItemBean orderItemBean, int orderType) {
        this.parent = parent;
        orderItem = orderItemBean;
        this.orderType = orderType;
    }

    @Override
    public void onClick(View arg0) {
        parent.activity.cancelOrderDialog.dismiss();
        parent.activity.progressDialog = ProgressDialog.show(parent.activity,
                null, "正在修改订单状态...");
        // Unlike the other confirm listeners here, this progress dialog can be closed with the
        // back key.
        parent.activity.progressDialog.setCancelable(true);
        parent.activity.submitOrderStatus(orderItem,
                5, orderType);
    }
}
