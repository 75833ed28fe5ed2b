/*
 * Cancel button of the cash-payment dialog: it closes the dialog that CashPaymentConfirmListener
 * saved and leaves the order untouched.
 */
package com.fenrarex.ui;

import android.view.View;

// 取消现金付款监听事件
class CashPaymentCancelListener implements View.OnClickListener {
    final CashPaymentConfirmListener parent;

    CashPaymentCancelListener(CashPaymentConfirmListener  cashPaymentConfirmListener) {
        parent = cashPaymentConfirmListener;
    }

    @Override
    public void onClick(View view) {
        parent.dialog.dismiss();
    }
}
