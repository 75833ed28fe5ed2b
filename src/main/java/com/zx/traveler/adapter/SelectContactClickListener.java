/*
 * On tap, checks AppConfig.debugMode. When it is set, the listener shows a bottom contact-picker
 * dialog, stores it in the owner's dialog field and has the owner bind that dialog's buttons for
 * this row and showDialog flag. Otherwise it asks the owner to check the call permission.
 */
package com.zx.traveler.adapter;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.view.dialog.PickerDialogs;

class SelectContactClickListener implements View.OnClickListener {
    final IndexActivityListAdapter owner;
    private int position;
    private boolean showDialog;

    public SelectContactClickListener(IndexActivityListAdapter owner, int position, boolean showDialog) {
        this.owner = owner;
        this.position = position;
        this.showDialog = showDialog;
    }

    public void onClick(View view) {
        if (AppConfig.debugMode) {
            owner.dialog = PickerDialogs.showBottomDialog(owner.activity, R.layout.select_contact_dialog);
            owner.bindDialogButtons(owner.dialog, this.position, this.showDialog);
        } else {
            owner.checkCallPermission();
        }
    }
}
