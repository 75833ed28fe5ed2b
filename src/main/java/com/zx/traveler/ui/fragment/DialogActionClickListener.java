/*
 * Click handler for a photo-source dialog. It asks the registration fragment to pick the image for
 * the given slot from the gallery, then closes the dialog.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DialogActionClickListener implements View.OnClickListener {

    final RegistStep2Fragment owner;
    private final int position;
    private final BaseDialog dialog;

    DialogActionClickListener(RegistStep2Fragment fragment, int position, BaseDialog dialog) {
        super();
        this.owner = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // Starts the pick before dismissing, so the dialog stays open until the request has been
        // made.
        owner.pickFromGallery(position);
        this.dialog.dismiss();
    }
}
