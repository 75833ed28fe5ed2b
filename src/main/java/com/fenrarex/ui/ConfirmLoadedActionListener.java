/*
 * Confirm button of the loaded-goods dialog: it closes the dialog and shows a progress dialog,
 * storing it in the activity's progressDialog field. It then submits the status change for the
 * captured order with the arguments 2 and 1.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

// 确认已装货事件监听器
class ConfirmLoadedActionListener implements View.OnClickListener {
    final ConfirmLoadedListener parent;
    private final OrderItemBean bean;

    ConfirmLoadedActionListener(ConfirmLoadedListener  confirmLoadedListener, OrderItemBean orderItemBean) {
        parent = confirmLoadedListener;
        bean = orderItemBean;
    }

    @Override
    public void onClick(View view) {
        parent.dialog.dismiss();
        parent.activity.progressDialog = ProgressDialog.show(parent.activity, null, "正在修改订单状态...");
        parent.activity.submitOrderStatus(bean, 2, 1);
    }
}
