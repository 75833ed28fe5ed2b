/*
 * Confirm button of the delete dialog: it asks the activity to delete the chosen car, then closes
 * the dialog.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final MyCarActivity activity;
    private final String vehicleCode;
    private final int position;
    private final Dialog dialog;

    ConfirmDeleteListener(MyCarActivity activity, int position, String vehicleCode, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.vehicleCode = vehicleCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Called before dismiss, so the dialog closes only after deleteCar returns.
        activity.deleteCar(position, vehicleCode);
        dialog.dismiss();
    }
}
