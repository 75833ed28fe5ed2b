/*
 * On click, opens a yes/no dialog asking whether to cancel a withdrawal and keeps it in dialog,
 * where the two listeners it creates also read activity and flowId.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.util.DialogUtil;

class CancelWithdrawClickListener implements View.OnClickListener {
    /**
     * Set on every click, so both buttons dismiss the most recently shown dialog.
     */
    Dialog dialog;
    final CancelWithdrawActivity activity;
    long flowId;

    public CancelWithdrawClickListener(final CancelWithdrawActivity activity, final long flowId) {
        this.activity = activity;
        this.flowId = flowId;
    }

    @Override
    public void onClick(final View v) {
        this.dialog = DialogUtil.showContextOkCancelDialog(this.activity, "是否取消提现？", "是", "否", (View.OnClickListener) new CancelDialogDismissListener(this), (View.OnClickListener) new CancelDialogConfirmListener(this));
    }
}
