/*
 * Opens a confirm/cancel dialog asking whether the goods are loaded. Both button listeners receive
 * this object and use its dialog and activity fields, and the confirm listener also gets the order
 * bean.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.DialogUtil;

// 已装货监听器
class ConfirmLoadedListener implements View.OnClickListener {
    final MyOrderActivity activity;
    Dialog dialog;
    private final OrderItemBean bean;

    ConfirmLoadedListener(MyOrderActivity activity, OrderItemBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        dialog = DialogUtil.showConfirmCancelDialog(activity,
                "确认已装货？",
                new CancelLoadedDialogListener(this),
                new ConfirmLoadedActionListener(this, bean));
    }
}
