/*
 * Starts the payment-picture upload for the given layout, passing the bean's order id and the
 * activity's current payFlag.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class OrderItemClickListener3 implements OnClickListener {
    final OrderDetailActivity activity;
    private final OrderDetailContentItemBean bean;
    private final LinearLayout layout;

    OrderItemClickListener3(OrderDetailActivity activity, LinearLayout layout, OrderDetailContentItemBean bean) {
        this.activity = activity;
        this.layout = layout;
        this.bean = bean;
    }

    public void onClick(View v) {
        // payFlag is read when the click happens, so a change made on the activity after this
        // listener was built still takes effect.
        activity.uploadPayPic(this.layout, this.bean.getOrderId(), activity.payFlag);
    }
}
