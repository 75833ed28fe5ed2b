/*
 * Shows a confirm/cancel dialog for one order and keeps it in the package-visible dialog field,
 * which DismissRefuseDialogListener and ConfirmRefuseOrderListener read to close it. Confirming
 * submits the status change with order type 2.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.DialogUtil;

class RefuseOrderDialogClickListener implements OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean orderItem;
    Dialog dialog;

    RefuseOrderDialogClickListener(MyOrderActivity myOrderActivity,
            OrderItemBean orderItemBean) {
        activity = myOrderActivity;
        orderItem = orderItemBean;
    }

    @Override
    public void onClick(View v) {
        dialog = DialogUtil.showConfirmCancelDialog(activity, "确定取消订单吗？",
                new DismissRefuseDialogListener(this),
                new ConfirmRefuseOrderListener(this, orderItem));
       
    }
}
