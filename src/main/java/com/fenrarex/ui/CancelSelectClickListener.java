/*
 * Dismisses the select-confirmation dialog and does nothing else. It uses the dialog that the
 * owning SelectCarSourceClickListener stored in its dialog field when it opened it.
 */
package com.fenrarex.ui;

import android.view.View;

class CancelSelectClickListener implements View.OnClickListener {
    final SelectCarSourceClickListener selectListener;

    CancelSelectClickListener(SelectCarSourceClickListener paramSelectCarSourceClickListener) {
        this.selectListener = paramSelectCarSourceClickListener;
    }

    @Override
    public void onClick(View paramView) {
        this.selectListener.dialog.dismiss();
    }
}
