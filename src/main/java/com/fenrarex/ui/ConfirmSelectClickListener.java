/*
 * Confirms the choice of a car source in autoSelect mode. It closes the confirmation dialog, shows
 * a cancelable progress dialog on the activity, and asks the activity to load the chosen source's
 * detail by id.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.MyCarSourceItem;

class ConfirmSelectClickListener implements View.OnClickListener {
    final SelectCarSourceClickListener selectListener;
    private final MyCarSourceItem item;

    ConfirmSelectClickListener(SelectCarSourceClickListener paramSelectCarSourceClickListener, MyCarSourceItem paramMyCarSourceItem) {
        this.selectListener = paramSelectCarSourceClickListener;
        this.item = paramMyCarSourceItem;
    }

    @Override
    public void onClick(View paramView) {
        this.selectListener.dialog.dismiss();
        // The progress dialog is stored in the activity's progressDialog field, so activity code
        // can reach it after loadSourceDetail starts. setCancelable(true) lets the user dismiss it
        // with back.
        this.selectListener.adapter.activity.progressDialog = ProgressDialog.show(this.selectListener.adapter.activity, null,"正在提交订单...");
        this.selectListener.adapter.activity.progressDialog.setCancelable(true);
        this.selectListener.adapter.activity.loadSourceDetail(this.item.getCarSourceId());
    }

}
