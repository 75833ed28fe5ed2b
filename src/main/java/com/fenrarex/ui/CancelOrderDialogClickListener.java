/*
 * Shows the same confirm/cancel dialog but keeps it in its own dialog field rather than on the
 * activity. The dismiss and confirm listeners reach that dialog through their parent reference to
 * this listener, and confirming submits a fixed order type of 1.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.DialogUtil;

class CancelOrderDialogClickListener implements OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean orderItem;
    Dialog dialog;

    CancelOrderDialogClickListener(MyOrderActivity myOrderActivity,
            OrderItemBean orderItemBean) {
        activity = myOrderActivity;
        orderItem = orderItemBean;
    }

    @Override
    public void onClick(View v) {
        dialog = DialogUtil.showConfirmCancelDialog(activity, "确定取消订单吗？",
                new DismissCancelOrderDialogListener(this),
                new ConfirmCancelOrderDialogListener(this, orderItem));
       
    }
}
