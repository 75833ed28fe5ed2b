/*
 * Click handler that only closes the owning SelectCarActivity's confirmDialog and leaves the rest
 * of the activity's state alone.
 */
package com.fenrarex.ui;

import android.view.View;

/**
 * 类描述：点击取消选择车辆
 */
class CarDialogDismissListener implements View.OnClickListener {

    final SelectCarActivity activity;

    CarDialogDismissListener(SelectCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
    }

}
