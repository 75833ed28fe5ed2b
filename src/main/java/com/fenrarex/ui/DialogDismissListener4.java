/*
 * Closes the payDialog held by its WalletMenuItemListener, which that listener sets when it shows
 * the forgot-password dialog.
 */
package com.fenrarex.ui;

import android.view.View;

/*
 * 对话框取消监听器
 */
class DialogDismissListener4 implements View.OnClickListener {

    final WalletMenuItemListener parent;

    DialogDismissListener4(WalletMenuItemListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(View v) {
        parent.payDialog.dismiss();
    }
}
