/*
 * Starts capturePicture for the stored list position and then dismisses the dialog. Because of
 * this order, capturePicture runs while the dialog is still showing.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

/**
 * 点击item中的操作按钮，关闭弹框监听器
 */
class ItemActionDismissListener implements View.OnClickListener {

    private final BaseDialog dialog;
    private final int position;
    final MyOrderActivity orderActivity;

    ItemActionDismissListener(MyOrderActivity activity, int pos, BaseDialog baseDialog){
        super();
        orderActivity = activity;
        position = pos;
        dialog = baseDialog;
    }

    @Override
    public void onClick(View v) {
        orderActivity.capturePicture(position);
        dialog.dismiss();
    }
}
