/*
 * Starts PayforOrderActivity for the item's order id, passed as a string in a Bundle.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.IntentUtil;

/*
 * 对订单支付点击监听器
 */
class PayOrderClickListener2 implements View.OnClickListener {

    final OrderDetailActivity activity;
    private final OrderDetailContentItemBean item;
    
    PayOrderClickListener2(OrderDetailActivity activity, OrderDetailContentItemBean item) {
        this.activity = activity;
        this.item = item;
    }

	@Override
    public void onClick(View v) {
        // 跳转到支付页面
        Bundle bundle = new Bundle();
        bundle.putString("orderId", new StringBuilder(String.valueOf(item.getOrderId())).toString());
        // Started for a result under activity.orderRequestCode, so the detail activity receives
        // the outcome keyed by that code.
        IntentUtil.startActivityForResult(activity, PayforOrderActivity.class, activity.orderRequestCode, bundle);

    }
}
