/*
 * Opens a confirmation dialog for deleting the car source at a given row. The returned dialog and
 * the row position are kept in package fields that CancelDeleteClickListener and
 * ConfirmDeleteClickListener read back.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.util.DialogUtil;

class DeleteCarSourceClickListener implements View.OnClickListener {
    Dialog dialog;
    final MyCarSourceActivity activity;
    int position;

    public DeleteCarSourceClickListener(MyCarSourceActivity paramMyCarSourceActivity, int position) {
        this.activity = paramMyCarSourceActivity;
        this.position = position;
    }

    @Override
    public void onClick(View paramView) {
        // Each click opens a new dialog and overwrites dialog. The child listeners read the field
        // when clicked, so they dismiss the most recent dialog.
        dialog = DialogUtil.showConfirmTextDialog(this.activity, "确定要删除该车源吗？",
                new CancelDeleteClickListener(this), new ConfirmDeleteClickListener(this));
    }
}
