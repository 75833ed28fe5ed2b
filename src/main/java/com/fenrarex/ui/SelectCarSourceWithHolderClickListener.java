/*
 * Handles a tap on a row's select image when fromGoodsDetail is set and autoSelect is not. It
 * checks that the status equals 求货中, then opens a confirmation dialog whose confirm listener marks
 * the row and returns its id to the caller.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;

class SelectCarSourceWithHolderClickListener implements View.OnClickListener {
    Dialog dialog;
    final MyCarSourceAdapter adapter;
    private final MyCarSourceItem item;
    private final CarSourceViewHolder holder;

    SelectCarSourceWithHolderClickListener(MyCarSourceAdapter paramMyCarSourceAdapter, MyCarSourceItem paramMyCarSourceItem, CarSourceViewHolder paramCarSourceViewHolder) {
        this.adapter = paramMyCarSourceAdapter;
        this.item = paramMyCarSourceItem;
        this.holder = paramCarSourceViewHolder;
    }

    @Override
    public void onClick(View paramView) {
        // Any other status, including one that merely contains the literal, shows a toast and
        // opens no dialog.
        if (!"求货中".equals(this.item.getPubSts())){
            AppUtil2.showToast("请选择求货中的车辆", this.adapter.activity);
            return;
        }
        // The dialog is kept in dialog so CancelSelectWithHolderClickListener and
        // ConfirmSelectWithHolderClickListener can dismiss it. The holder passed on is the one
        // bound when this listener was created.
        this.dialog = DialogUtil.showConfirmCancelDialog(this.adapter.activity, "确定选择本车辆？",
                new CancelSelectWithHolderClickListener(this),
                new ConfirmSelectWithHolderClickListener(this, this.holder, this.item));
    }
}
