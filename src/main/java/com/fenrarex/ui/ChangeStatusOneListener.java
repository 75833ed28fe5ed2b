/*
 * Closes the given dialog, shows a cancelable progress dialog, sets the activity's loadCount to 1,
 * and submits the order status with the fixed argument 5 and the stored status.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

/**
 * 关闭弹框并修改订单状态的监听器
 */
class ChangeStatusOneListener implements View.OnClickListener {

    final MyOrderActivity orderActivity;
    private final OrderItemBean orderItem;
    private final int status;
    private final Dialog dialog;

    ChangeStatusOneListener(MyOrderActivity activity, Dialog shownDialog,
            OrderItemBean item, int statusValue){
        super();
        orderActivity = activity;
        dialog = shownDialog;
        orderItem = item;
        status = statusValue;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        orderActivity.progressDialog = ProgressDialog.show(orderActivity, null, "正在修改订单状态...");
        orderActivity.progressDialog.setCancelable(true);
        // Setting loadCount to 1 is the only difference from ChangeStatusTwoListener, which sets 2
        // before the same call.
        orderActivity.loadCount = 1;
        orderActivity.submitOrderStatus(orderItem, 5, status);
    }
}
