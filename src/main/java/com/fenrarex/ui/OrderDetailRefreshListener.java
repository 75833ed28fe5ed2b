/*
 * Calls OrderDetailActivity.viewReceipt with the captured item and false when its view is clicked.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.AppUtil2;

/*
 * 订单点击监听器，忽略连续点击
 */
class OrderDetailRefreshListener implements View.OnClickListener {
    
    final OrderDetailActivity activity;
    private final OrderDetailContentItemBean item;

    OrderDetailRefreshListener(OrderDetailActivity activity, OrderDetailContentItemBean item) {
        this.activity = activity;
        this.item = item;
    }

	@Override
	public void onClick(View v) {
        // Clicks that AppUtil2.isDoubleClick reports as repeated are dropped, not delayed.
        if (!AppUtil2.isDoubleClick()) {
            activity.viewReceipt(item, Boolean.valueOf(false));
        }
	}
}
