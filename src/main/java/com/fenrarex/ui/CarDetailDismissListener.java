/*
 * Dismisses the dialog given at construction when clicked, and leaves the car detail screen as it
 * was.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 车辆详情页面：关闭弹出框
 */
class CarDetailDismissListener implements View.OnClickListener {
    final CarDetailActivity carDetailActivity;
    private final Dialog dialog;
    CarDetailDismissListener(final CarDetailActivity actvity, Dialog dialog){
        this.carDetailActivity = actvity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 关闭dialog
        dialog.dismiss();
    }
}
