/*
 * Submits the order status once a responsible party has been chosen through the role select
 * listeners, which set the activity's pendingCount to 1, 2 or 3.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.AppUtil2;

/**
 * 选择担责方后修改订单状态
 */
class RoleSubmitStatusListener implements View.OnClickListener {

    final MyOrderActivity orderActivity;
    private final OrderItemBean orderItem;
    private final int status;
    private final Dialog dialog;

    RoleSubmitStatusListener(MyOrderActivity activity, Dialog shownDialog,
            OrderItemBean item, int statusValue){
        super();
        orderActivity = activity;
        dialog = shownDialog;
        orderItem = item;
        status = statusValue;
    }

    @Override
    public void onClick(View v) {
        // A pendingCount of 0 means nothing is chosen, so a toast appears and the dialog stays
        // open. Any other value closes the dialog and submits with 5 and the stored status.
        if (orderActivity.pendingCount == 0) {
            AppUtil2.showToast("请选择担责方！", orderActivity);
        } else {
            dialog.dismiss();
            orderActivity.progressDialog = ProgressDialog.show(orderActivity, null, "正在修改订单状态...");
            orderActivity.progressDialog.setCancelable(true);
            orderActivity.submitOrderStatus(orderItem, 5, status);
        }
    }
}
