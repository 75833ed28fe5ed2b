/*
 * Closes the activity's success dialog when its button is clicked, leaving the activity itself on
 * screen.
 */
package com.fenrarex.ui;

import android.view.View;

class CancelDialogClickListener2 implements View.OnClickListener {
    final AddCarActivity activity;

    CancelDialogClickListener2(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.successDialog.dismiss();
    }
}
