/*
 * Confirm button of the loading dialog: it closes the dialog through the parent listener, shows a
 * progress dialog, then calls uploadReceipt with the bean, the value 2 and a fixed orderType of 1.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class DeliveryConfirmListener implements OnClickListener {
    final ConfirmDeliveryClickListener confirmDeliveryClickListener;
    private final OrderDetailContentItemBean bean;

    DeliveryConfirmListener(ConfirmDeliveryClickListener confirmDeliveryClickListener, OrderDetailContentItemBean bean) {
        this.confirmDeliveryClickListener = confirmDeliveryClickListener;
        this.bean = bean;
    }

    public void onClick(View v) {
        this.confirmDeliveryClickListener.dialog.dismiss();
        // Unlike the cancel listeners, this one never calls setCancelable, so the progress dialog
        // keeps the ProgressDialog.show default of not being cancellable.
        this.confirmDeliveryClickListener.activity.progressDialog = ProgressDialog.show(this.confirmDeliveryClickListener.activity, null, "正在修改订单状态...");
        this.confirmDeliveryClickListener.activity.uploadReceipt(this.bean, 2, 1);
    }
}
