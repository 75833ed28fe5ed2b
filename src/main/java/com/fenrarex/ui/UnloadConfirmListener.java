/*
 * Handles a sign-for-delivery click for one order. The confirm dialog opens only when the order's
 * car-owner confirmation value is 3, with its buttons wired to UnloadCancelListener and
 * UnloadConfirmActionListener.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;

// 签收事件监听器
class UnloadConfirmListener implements View.OnClickListener {
    final MyOrderActivity activity;
    Dialog dialog;
    private final OrderItemBean bean;

    UnloadConfirmListener(MyOrderActivity activity, OrderItemBean orderItemBean) {
        this.activity = activity;
        this.bean = orderItemBean;
    }

    @Override
    public void onClick(View view) {
        // Any other value shows a toast saying the car owner has not delivered, and leaves dialog
        // as it was, so no dialog opens.
        if (bean.getCarOwnerConfirm() == 3) {
            dialog = DialogUtil.showConfirmCancelDialog(activity,
                    "货物是否已送到，并已完成签收？",
                    new UnloadCancelListener(this),
                    new UnloadConfirmActionListener(this, bean));
        } else {
            AppUtil2.showToast("车主未送达，不能签收！", activity);
        }

    }
}
