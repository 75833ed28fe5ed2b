/*
 * Closes the confirmation dialog held by the SelectCarClickListener5 that created this listener,
 * leaving the car source unselected.
 */
package com.fenrarex.ui;

import android.view.View;

final class CancelSelectClickListener2 implements View.OnClickListener {
    final SelectCarClickListener5 parent;

    CancelSelectClickListener2(SelectCarClickListener5 aParent) {
        parent = aParent;
    }

    @Override
    public void onClick(final View v) {
        parent.dialog.dismiss();
    }
}
