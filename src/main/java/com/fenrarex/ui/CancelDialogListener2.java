/*
 * Dismisses the activity's cancelOrderDialog on click, so that field must already hold the shown
 * dialog when this button is pressed.
 */
package com.fenrarex.ui;

import android.view.View;

/**
 * 关闭取消订单弹框的监听器
 */
class CancelDialogListener2 implements View.OnClickListener {

    final MyOrderActivity orderActivity;

    CancelDialogListener2(MyOrderActivity activity){
        super();
        orderActivity = activity;
    }

    @Override
    public void onClick(View v) {
        orderActivity.cancelOrderDialog.dismiss();
    }
}
