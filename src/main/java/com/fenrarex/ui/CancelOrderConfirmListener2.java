/*
 * Confirm button of the cancel dialog: it closes the dialog, shows a cancellable progress dialog,
 * then calls uploadReceipt with the bean, the value 5 and the stored orderType.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class CancelOrderConfirmListener2 implements OnClickListener {
    final CancelOrderClickListener4 cancelOrderClickListener4;
    private final OrderDetailContentItemBean bean;
    private final int orderType;

    CancelOrderConfirmListener2(CancelOrderClickListener4 cancelOrderClickListener4, OrderDetailContentItemBean bean, int orderType) {
        this.cancelOrderClickListener4 = cancelOrderClickListener4;
        this.bean = bean;
        this.orderType = orderType;
    }

    @Override
    public void onClick(View v) {
        this.cancelOrderClickListener4.activity.cancelDialog.dismiss();
        // The progress dialog is stored on the activity, not in this listener. ProgressDialog.show
        // on its own leaves it non-cancellable, which is why setCancelable(true) follows on the
        // next line.
        this.cancelOrderClickListener4.activity.progressDialog = ProgressDialog.show(this.cancelOrderClickListener4.activity, null, "正在修改订单状态...");
        this.cancelOrderClickListener4.activity.progressDialog.setCancelable(true);
        this.cancelOrderClickListener4.activity.uploadReceipt(this.bean, 5, this.orderType);
    }
}
