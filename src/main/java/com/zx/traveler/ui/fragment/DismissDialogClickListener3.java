/*
 * Closes the owner's tipDialog on click; the null and isShowing checks make a click do nothing
 * when no dialog exists or it is already closed.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final SearchGoodsFragment owner;

    DismissDialogClickListener3(SearchGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.tipDialog != null && owner.tipDialog.isShowing()) {
            owner.tipDialog.dismiss();
        }
    }
}
