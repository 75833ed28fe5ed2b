/*
 * Handles the confirm button of the dialog opened by SelectCarClickListener5: it closes the
 * dialog, shows a progress dialog, then asks the activity to request by the chosen car source id.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.MyCarSourceItem;

final class ConfirmSelectClickListener2 implements View.OnClickListener {
    private final MyCarSourceItem item;
    final SelectCarClickListener5 parent;

    ConfirmSelectClickListener2(SelectCarClickListener5 aParent, MyCarSourceItem aItem) {
        parent = aParent;
        item = aItem;
    }

    @Override
    public void onClick(final View v) {
        parent.dialog.dismiss();
        // Stored on the activity so that SubmitOrderTask5.onSuccess can dismiss it; making it
        // cancelable lets the user close it early.
        parent.adapter.activity.progressDialog = ProgressDialog.show(parent.adapter.activity, null, "正在提交订单...");
        parent.adapter.activity.progressDialog.setCancelable(true);
        parent.adapter.activity.requestCarSourcesByKeyword(item.getCarSourceId());
    }
}
