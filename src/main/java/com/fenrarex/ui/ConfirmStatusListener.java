/*
 * Handles the confirm button of the cancel dialog. It dismisses the activity's cancelOrderDialog,
 * shows a cancelable progress dialog in progressDialog, and submits the order status with 5 and
 * the stored status.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

/**
 * 点击取消确认弹框的确认按钮，完成订单状态处理
 */
class ConfirmStatusListener implements View.OnClickListener {

    final MyOrderActivity orderActivity;
    private final OrderItemBean orderItem;
    private final int status;

    ConfirmStatusListener(MyOrderActivity activity, OrderItemBean item, int statusValue){
        super();
        orderActivity = activity;
        orderItem = item;
        status = statusValue;
    }

    @Override
    public void onClick(View v) {
        orderActivity.cancelOrderDialog.dismiss();
        orderActivity.progressDialog = ProgressDialog.show(orderActivity, null, "正在修改订单状态...");
        orderActivity.progressDialog.setCancelable(true);
        // Unlike the ChangeStatus listeners, this listener leaves loadCount unchanged.
        orderActivity.submitOrderStatus(orderItem, 5, status);
    }
}
