/*
 * Closes the select-confirmation dialog opened by SelectCarSourceWithHolderClickListener without
 * marking the row or returning a result. It reads the dialog through the stored listener, so that
 * listener must have shown the dialog first.
 */
package com.fenrarex.ui;

import android.view.View;

class CancelSelectWithHolderClickListener implements View.OnClickListener {

    final SelectCarSourceWithHolderClickListener selectListener;

    CancelSelectWithHolderClickListener(
            SelectCarSourceWithHolderClickListener paramSelectCarSourceWithHolderClickListener) {
        this.selectListener = paramSelectCarSourceWithHolderClickListener;
    }

    @Override
    public void onClick(View paramView) {
        this.selectListener.dialog.dismiss();
    }

}
