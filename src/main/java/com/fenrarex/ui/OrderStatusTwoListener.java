/*
 * Follows the same steps as OrderStatusOneListener except that pendingType becomes 2: it dismisses
 * the given dialog, shows a cancellable progress dialog, then calls uploadReceipt with the bean, 5
 * and orderType.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class OrderStatusTwoListener implements OnClickListener {
    final OrderDetailActivity activity;
    private final OrderDetailContentItemBean bean;
    private final Dialog dialog;
    private final int orderType;

    OrderStatusTwoListener(OrderDetailActivity activity, Dialog dialog, OrderDetailContentItemBean bean, int orderType) {
        this.activity = activity;
        this.dialog = dialog;
        this.bean = bean;
        this.orderType = orderType;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        activity.progressDialog = ProgressDialog.show(activity, null, "正在修改订单状态...");
        activity.progressDialog.setCancelable(true);
        // This is written before the upload call, in the same order used for pendingType 1.
        activity.pendingType = 2;
        activity.uploadReceipt(this.bean, 5, this.orderType);
    }
}
