/*
 * Starts the deal step for an order in one of two ways: it launches CommonDealActivity for a
 * result, or it shows a bottom confirm dialog that the activity then fills in. Both routes pass
 * type 1 and the stored orderType.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;
import com.zx.traveler.R;

class OrderDealClickListener2 implements OnClickListener {
    /**
     * Holds the most recent bottom dialog. It stays null if only the separate-screen route has
     * been taken.
     */
    private BaseDialog dialog;
    final OrderDetailActivity activity;
    private final OrderDetailContentItemBean bean;
    private final int orderType;

    OrderDealClickListener2(OrderDetailActivity activity, OrderDetailContentItemBean bean, int orderType) {
        this.activity = activity;
        this.bean = bean;
        this.orderType = orderType;
    }

    public void onClick(View v) {
        // When isGoodsAndCarOwner holds, the deal opens on a separate screen with request code 335
        // instead of the bottom dialog.
        if (activity.isGoodsAndCarOwner(this.bean)) {
            Intent intent = new Intent(activity, CommonDealActivity.class);
            intent.putExtra("orderId", this.bean.getOrderId());
            intent.putExtra("type", 1);
            intent.putExtra("orderType", this.orderType);
            activity.startActivityForResult(intent, 335);
            // Returning here stops the bottom dialog from opening as well.
            return;
        }
        this.dialog = PickerDialogs.showBottomDialog(activity, R.layout.confirm_dialog);
        // initDealDialog receives the dialog that showBottomDialog has already opened from
        // R.layout.confirm_dialog, so these two calls must stay in this order.
        activity.initDealDialog(this.dialog, this.bean, 1, this.orderType);
    }
}
