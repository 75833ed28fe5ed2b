/*
 * Handles one option of a dialog. The position given at construction is passed to the activity's
 * pickImage, then the dialog is dismissed, so each option needs its own instance.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class ChoiceClickListener implements View.OnClickListener {
    final AddCarActivity activity;
    private final int position;
    private final BaseDialog dialog;

    ChoiceClickListener(AddCarActivity activity, int position, BaseDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.pickImage(position);
        dialog.dismiss();
    }
}
