/*
 * Closes the given dialog, shows a cancelable progress dialog, sets the activity's loadCount to 2,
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
class ChangeStatusTwoListener implements View.OnClickListener {

    final MyOrderActivity orderActivity;
    private final OrderItemBean orderItem;
    private final int status;
    private final Dialog dialog2;

    ChangeStatusTwoListener(MyOrderActivity activity, Dialog dialog, OrderItemBean item,
            int statusValue){
        super();
        orderActivity = activity;
        dialog2 = dialog;
        orderItem = item;
        status = statusValue;
    }

    @Override
    public void onClick(View v) {
        dialog2.dismiss();
        orderActivity.progressDialog = ProgressDialog.show(orderActivity, null, "正在修改订单状态...");
        orderActivity.progressDialog.setCancelable(true);
        // This value is set before submitOrderStatus, so the activity already sees 2 during that
        // call. ChangeStatusOneListener sets 1 instead.
        orderActivity.loadCount = 2;
        orderActivity.submitOrderStatus(orderItem, 5, status);
    }
}
