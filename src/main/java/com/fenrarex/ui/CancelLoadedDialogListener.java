/*
 * Cancel button of the loaded-goods dialog: it only dismisses the dialog that
 * ConfirmLoadedListener stored in its dialog field.
 */
package com.fenrarex.ui;

import android.view.View;

// 取消已装货监听器
class CancelLoadedDialogListener implements View.OnClickListener {
    final ConfirmLoadedListener parent;

    CancelLoadedDialogListener(ConfirmLoadedListener  confirmLoadedListener) {
        parent = confirmLoadedListener;
    }

    @Override
    public void onClick(View view) {
        parent.dialog.dismiss();
    }
}
