/*
 * Asks the user to confirm that goods are loaded. It keeps the dialog in its own dialog field so
 * that the two button listeners it creates can close it through this object.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;

class ConfirmDeliveryClickListener implements OnClickListener {
    final OrderDetailActivity activity;
    private final OrderDetailContentItemBean bean;
    /**
     * This is null until the first click, and each later click replaces it.
     */
    Dialog dialog;

    ConfirmDeliveryClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public void onClick(View v) {
        this.dialog = DialogUtil.showConfirmCancelDialog(activity, "确认已装货？", new DeliveryDialogDismissListener(this), new DeliveryConfirmListener(this, this.bean));
    }
}
