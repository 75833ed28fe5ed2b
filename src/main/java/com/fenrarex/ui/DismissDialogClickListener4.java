/*
 * Closes the BaseDialog it was given at construction when the view is clicked, and does nothing
 * else.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DismissDialogClickListener4 implements View.OnClickListener {
    final AddCarActivity activity;
    private final BaseDialog dialog;

    DismissDialogClickListener4(AddCarActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
