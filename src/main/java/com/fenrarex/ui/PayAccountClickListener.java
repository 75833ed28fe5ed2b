/*
 * Opens the payment layout for one order after converting its stored info and empty amounts from
 * hundredths to whole units as strings. Which of the two is passed as the amount to pay depends on
 * the activity's current payType.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.ValidateUtil;

class PayAccountClickListener implements OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean orderItem;
    private final LinearLayout layout;

    PayAccountClickListener(MyOrderActivity myOrderActivity,
            OrderItemBean orderItemBean, LinearLayout layout) {
        activity = myOrderActivity;
        orderItem = orderItemBean;
        this.layout = layout;
    }

    @Override
    public void onClick(View arg0) {
        String infoMoney = "";
        String emptyMoney = "";
        // Blank amounts stay as empty strings; a value such as "2500" becomes 25.0 and is written
        // as "25.0".
        if (!ValidateUtil.isBlank(orderItem.getInfoAccount())) {
            double money = Double.parseDouble(orderItem.getInfoAccount()) / 100;
            infoMoney = money + "";
        }
        if (!ValidateUtil.isBlank(orderItem.getEmptyAccount())) {
            double money = Double.parseDouble(orderItem.getEmptyAccount()) / 100;
            emptyMoney = money + "";
        }
        // payType 1 pays the info amount, and any other payType pays the empty amount; both
        // amounts follow it in either case.
        if (activity.payType == 1) {
            activity.loadOrderLayout(layout,
                    String.valueOf(orderItem.getOrderId()), activity.payType,
                    infoMoney, infoMoney, emptyMoney);
        } else {
            activity.loadOrderLayout(layout,
                    String.valueOf(orderItem.getOrderId()), activity.payType,
                    emptyMoney, infoMoney, emptyMoney);
        }

    }

}
