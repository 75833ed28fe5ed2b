/*
 * Caches the fee, time and cancel views of one withdrawal row for reuse by the adapter.
 */
package com.fenrarex.ui;

import android.widget.TextView;

class CancelWithdrawHolder {
    public TextView feeView, timeView, cancelButton;
    final CancelWithdrawActivity activity;

    CancelWithdrawHolder(CancelWithdrawActivity activity) {
        this.activity = activity;
    }
}
