/*
 * Closes the arrival dialog through the parent listener's activity. It needs payTypeDialog to have
 * been set by ArrivalConfirmListener before this click.
 */
package com.fenrarex.ui;

import android.view.View;

/**
 * 关闭确认订单到达弹框的监听器
 */
class ArrivalDialogCloseListener implements View.OnClickListener {

    final ArrivalConfirmListener parentListener;

    ArrivalDialogCloseListener(ArrivalConfirmListener parent){
        super();
        parentListener = parent;
    }

    @Override
    public void onClick(View v) {
        parentListener.orderActivity.payTypeDialog.dismiss();

    }
}
