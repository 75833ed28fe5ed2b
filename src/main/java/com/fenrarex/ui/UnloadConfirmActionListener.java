/*
 * Confirm button of the sign-for-delivery dialog: it closes the dialog, shows a progress dialog
 * and submits the order status with arguments 3 and 1.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

// 签收事件
class UnloadConfirmActionListener implements View.OnClickListener {
    final UnloadConfirmListener parent;
    private final OrderItemBean bean;

    UnloadConfirmActionListener(UnloadConfirmListener  unloadConfirmListener, OrderItemBean orderItemBean) {
        parent = unloadConfirmListener;
        bean = orderItemBean;
    }

    @Override
    public void onClick(View view) {
        parent.dialog.dismiss();
        // Only when the pay way is "1" does it first set the activity's isLoadingMore and
        // isRefreshing flags and store the order id in lastRefreshTime. This happens before the
        // submit, so the flags are in place when submitOrderStatus runs.
        if ("1".equals(bean.getPayWay())) {
            parent.activity.isLoadingMore = true;
            parent.activity.isRefreshing = true;
            parent.activity.lastRefreshTime = bean.getOrderId();
        }
        parent.activity.progressDialog = ProgressDialog.show(parent.activity, null, "正在修改订单状态...");
        parent.activity.submitOrderStatus(bean, 3, 1);
    }
}
