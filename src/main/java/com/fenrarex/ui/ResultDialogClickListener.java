/*
 * Dismisses the result dialog, then finishes PromiseDealActivity with result code -1, which is
 * Activity.RESULT_OK, and an empty intent.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ResultDialogClickListener implements View.OnClickListener {
    final PromiseDealActivity activity;
    private final Dialog dialog;

    ResultDialogClickListener(PromiseDealActivity promiseDealActivity, Dialog dialog) {
        this.activity = promiseDealActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
