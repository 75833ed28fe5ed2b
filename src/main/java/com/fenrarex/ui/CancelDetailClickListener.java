/*
 * Closes the confirmation dialog held by the DetailSelectClickListener that created this listener,
 * without selecting anything.
 */
package com.fenrarex.ui;

import android.view.View;

final class CancelDetailClickListener implements View.OnClickListener {
    final DetailSelectClickListener parent;

    CancelDetailClickListener(DetailSelectClickListener aParent) {
        parent = aParent;
    }

    @Override
    public void onClick(final View v) {
        parent.dialog.dismiss();
    }
}
