/*
 * Asks through a confirm/cancel dialog whether the shipper's cash payment was received for one
 * order. Both button listeners get this instance and reach back through its dialog and activity
 * fields.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.DialogUtil;

// 现金付款事件
class CashPaymentConfirmListener implements View.OnClickListener {
    final MyOrderActivity activity;
    /**
     * Set on each click, and read by the child listeners to dismiss the dialog, so it must be
     * assigned before either button is pressed.
     */
    Dialog dialog;
    private final OrderItemBean bean;

    CashPaymentConfirmListener(MyOrderActivity activity, OrderItemBean orderItemBean) {
        this.activity = activity;
        this.bean = orderItemBean;
    }

    @Override
    public void onClick(View view) {
        dialog = DialogUtil.showConfirmCancelDialog(activity,
                "是否确认收到货主现金付款？",
                new CashPaymentCancelListener(this),
                new CashPaymentActionListener(this, bean));
    }
}
