/*
 * Shows a confirm/cancel dialog for one order when clicked and stores it in the activity's
 * cancelOrderDialog field, where both button listeners find it to dismiss it. The confirm button
 * then submits the status change with the order type given here.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.DialogUtil;

class CancelOrderClickListener implements OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean orderItem;
    private final int orderType;

    CancelOrderClickListener(MyOrderActivity myOrderActivity, OrderItemBean orderItemBean,
            int orderType) {
        activity = myOrderActivity;
        orderItem = orderItemBean;
        this.orderType = orderType;
    }

    @Override
    public void onClick(View view) {
        activity.cancelOrderDialog = DialogUtil.showConfirmCancelDialog(
                activity, "确定取消订单吗？", new DismissCancelDialogListener(this),
                new ConfirmCancelOrderListener(this, orderItem, orderType));
    }

}
