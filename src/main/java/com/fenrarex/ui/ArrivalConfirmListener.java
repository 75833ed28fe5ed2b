/*
 * Handles the order-arrival button by opening one of two confirmation dialogs for one order. It
 * stores the dialog in the activity's payTypeDialog so that the child listeners it creates can
 * dismiss it later.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.DialogUtil;

/**
 * 确认订单到达按钮的点击监听
 */
class ArrivalConfirmListener implements View.OnClickListener {

    final MyOrderActivity orderActivity;
    private final OrderItemBean orderItem;

    ArrivalConfirmListener(MyOrderActivity activity, OrderItemBean item){
        super();
        orderActivity = activity;
        orderItem = item;
    }

    @Override
    public void onClick(View v) {
        // 弹窗提示是否确定订单到达的
        if ("".equals(orderItem.getOrderAccount()) && "1".equals(orderItem.getPayWay())) {
            // This branch runs when the order account is an empty string and the pay way is "1".
            // This dialog gets three handlers (close, pay confirm and a third action); the other
            // dialog gets two.
            orderActivity.payTypeDialog = DialogUtil.showDriverArrivedDialog(orderActivity, "确认订单到达？",
                    new ArrivalDialogCloseListener(this), new PayConfirmClickListener(this, orderItem),
                    new DialogActionClickListener(this));
        } else {
            orderActivity.payTypeDialog = DialogUtil.showConfirmTextDialog(orderActivity, "确认订单到达？",
                    new DialogDismissClickListener(this),
                    new OrderStatusConfirmClickListener(this, orderItem));
        }
    }
}
