/*
 * Confirm button of the cash-payment dialog: it dismisses the dialog held by
 * CashPaymentConfirmListener, then passes the order bean captured at construction to
 * MyOrderActivity.handleOrder.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

// 现金付款事件监听器
class CashPaymentActionListener implements View.OnClickListener {
    final CashPaymentConfirmListener parent;
    private final OrderItemBean bean;

    CashPaymentActionListener(CashPaymentConfirmListener  cashPaymentConfirmListener, OrderItemBean orderItemBean) {
        parent = cashPaymentConfirmListener;
        bean = orderItemBean;
    }

    @Override
    public void onClick(View view) {
        parent.dialog.dismiss();
        parent.activity.handleOrder(bean);
    }
}
