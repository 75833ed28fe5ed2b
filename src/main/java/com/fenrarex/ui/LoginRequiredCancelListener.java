/*
 * Shows the receipt picture for the captured order through MyOrderActivity.showReceiptPicture with
 * false, but skips any tap that AppUtil2.isDoubleClick flags as a double click.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.AppUtil2;

class LoginRequiredCancelListener implements View.OnClickListener {

    final MyOrderActivity activity;
    private final OrderItemBean bean;

    LoginRequiredCancelListener(MyOrderActivity activity, OrderItemBean orderItemBean) {
        this.activity = activity;
        this.bean = orderItemBean;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtil2
                .isDoubleClick()) {
            activity.showReceiptPicture(bean, false);
        }
    }

}
