/*
 * Cancel button of the loading confirmation. It only closes ConfirmDeliveryClickListener.dialog,
 * which that listener's onClick must have set first.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class DeliveryDialogDismissListener implements OnClickListener {
    final ConfirmDeliveryClickListener confirmDeliveryClickListener;

    DeliveryDialogDismissListener(ConfirmDeliveryClickListener confirmDeliveryClickListener) {
        this.confirmDeliveryClickListener = confirmDeliveryClickListener;
    }

    public void onClick(View v) {
        this.confirmDeliveryClickListener.dialog.dismiss();
    }
}
