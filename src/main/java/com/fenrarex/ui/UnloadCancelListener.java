/*
 * Cancel button of the sign-for-delivery dialog: it only dismisses the dialog held by
 * UnloadConfirmListener.
 */
package com.fenrarex.ui;

import android.view.View;

// 取消签收监听器
class UnloadCancelListener implements View.OnClickListener {
    final UnloadConfirmListener  parent;


    UnloadCancelListener(UnloadConfirmListener  unloadConfirmListener) {
        parent = unloadConfirmListener;
    }

    @Override
    public void onClick(View view) {
        parent.dialog.dismiss();
    }
}
