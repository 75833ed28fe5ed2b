/*
 * Confirm button of the dialog shown by RefuseOrderDialogClickListener. It dismisses that dialog
 * through the parent's field, shows a progress dialog held by the activity and submits the status
 * change for this order with order type 2.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderItemBean;

class ConfirmRefuseOrderListener implements OnClickListener {
    final RefuseOrderDialogClickListener parent;
    private final OrderItemBean orderItem;

    ConfirmRefuseOrderListener(
            final RefuseOrderDialogClickListener parent,
            final OrderItemBean orderItemBean) {
        this.parent = parent;
        orderItem = orderItemBean;
    }

    @Override
    public void onClick(View v) {
        parent.dialog.dismiss();
        parent.activity.progressDialog = ProgressDialog.show(parent.activity,
                null, "正在修改订单状态...");
        parent.activity.submitOrderStatus(orderItem,
                5, 2);
    }
}
