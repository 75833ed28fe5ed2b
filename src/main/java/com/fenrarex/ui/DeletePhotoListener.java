package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DeletePhotoListener implements View.OnClickListener {
    final MyCarCertificationActivity activity;
    private final int position;
    private final BaseDialog dialog;

    DeletePhotoListener(MyCarCertificationActivity activity, int position, BaseDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The take-photo option: opens the camera for this slot, then closes the dialog.
        activity.launchCamera(position);
        dialog.dismiss();
    }
}
