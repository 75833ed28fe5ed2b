/*
 * For a single tap (AppUtil2.isDoubleClick returns false), MyOrderActivity.showReceiptPicture is
 * called with the captured order and false. Repeated taps are dropped.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.AppUtil2;

class LoginRequiredDetailListener implements View.OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean bean;

    LoginRequiredDetailListener(MyOrderActivity activity, OrderItemBean orderItemBean) {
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
