/*
 * Opens the payment layout for one order with the info amount as the sum to pay, whatever the
 * activity's payType is. Both amounts are passed alongside it after conversion from hundredths.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.ValidateUtil;

class PayAccountInfoListener implements OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean orderItem;
    private final LinearLayout layout;

    PayAccountInfoListener(MyOrderActivity myOrderActivity,
            OrderItemBean orderItemBean, LinearLayout layout) {
        activity = myOrderActivity;
        orderItem = orderItemBean;
        this.layout = layout;
    }

    @Override
    public void onClick(View arg0) {
        String infoMoney = "";
        String emptyMoney = "";
        // Each amount is divided by 100 only when it is not blank, so "1999" becomes "19.99" and a
        // blank value stays an empty string. A non-numeric value throws NumberFormatException from
        // parseDouble.
        if (!ValidateUtil.isBlank(orderItem.getInfoAccount())) {
            double money = Double.parseDouble(orderItem.getInfoAccount()) / 100;
            infoMoney = money + "";
        }
        if (!ValidateUtil.isBlank(orderItem.getEmptyAccount())) {
            double money = Double.parseDouble(orderItem.getEmptyAccount()) / 100;
            emptyMoney = money + "";
        }
        activity.loadOrderLayout(layout,
                String.valueOf(orderItem.getOrderId()), activity.payType,
                infoMoney, infoMoney, emptyMoney);
    }

}
