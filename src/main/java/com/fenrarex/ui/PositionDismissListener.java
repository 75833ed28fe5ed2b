/*
 * Calls the activity's pickImage for the stored position and then dismisses the dialog, so each
 * instance is tied to one list position and one dialog.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class PositionDismissListener implements View.OnClickListener {

    private final BaseDialog dialog;
    private final int position;
    final MyOrderActivity orderActivity;

    PositionDismissListener(MyOrderActivity activity, int pos, BaseDialog baseDialog){
        super();
        orderActivity = activity;
        position = pos;
        dialog = baseDialog;
    }

    @Override
    public void onClick(View v) {
        orderActivity.pickImage(position);
        dialog.dismiss();
    }
}
