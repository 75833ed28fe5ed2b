/*
 * Gallery option of the photo dialog: it starts image picking for the given slot, then closes the
 * dialog.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class PickPhotoListener implements View.OnClickListener {
    final MyCarCertificationActivity activity;
    /**
     * The slot index that the picked image will fill, passed through unchanged.
     */
    private final int position;
    private final BaseDialog dialog;

    PickPhotoListener(MyCarCertificationActivity activity, int position, BaseDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.pickImageFromGallery(position);
        dialog.dismiss();
    }
}
