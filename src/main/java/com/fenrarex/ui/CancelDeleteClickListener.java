/*
 * Dismisses the delete-confirmation dialog without deleting anything. It closes the dialog that
 * the owning DeleteCarSourceClickListener stored when it opened it.
 */
package com.fenrarex.ui;

import android.view.View;

class CancelDeleteClickListener implements View.OnClickListener {
    final DeleteCarSourceClickListener listener;

    CancelDeleteClickListener(DeleteCarSourceClickListener paramDeleteCarSourceClickListener) {
        this.listener = paramDeleteCarSourceClickListener;
    }

    @Override
    public void onClick(View paramView) {
        this.listener.dialog.dismiss();
    }
}
