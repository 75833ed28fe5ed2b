/*
 * Dismisses only the BaseDialog passed to its constructor, so each instance is bound to one
 * dialog, and the click changes no activity state.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

/**
 * 关闭弹框的监听器
 */
class DialogDismissListener3 implements View.OnClickListener {

    private final BaseDialog dialog;
    final MyOrderActivity orderActivity;

    DialogDismissListener3(MyOrderActivity activity, BaseDialog baseDialog){
        super();
        orderActivity = activity;
        dialog = baseDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
