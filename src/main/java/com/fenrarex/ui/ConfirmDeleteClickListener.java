/*
 * Handles the confirm button of the delete dialog. It cancels the car source at the stored row
 * position through the activity, or shows a toast when the list is empty.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.util.AppUtil2;

class ConfirmDeleteClickListener implements View.OnClickListener {

    final DeleteCarSourceClickListener listener;

    ConfirmDeleteClickListener(DeleteCarSourceClickListener paramDeleteCarSourceClickListener) {
        this.listener = paramDeleteCarSourceClickListener;
    }

    @Override
    public void onClick(View paramView) {
        // Only list emptiness is checked here, so the get call still needs position to lie within
        // sourceItems.
        if (this.listener.activity.sourceItems.size() > 0) {
            String carSourceId = this.listener.activity.sourceItems.get(this.listener.position)
                    .getCarSourceId();
            this.listener.activity.cancelOrder(carSourceId);
        } else {
            AppUtil2.showToast("该车源信息已取消！", this.listener.activity);
        }
        // The dialog is dismissed on both paths.
        this.listener.dialog.dismiss();
    }
}
