/*
 * Closes the activity's confirmDialog on tap, reading the field at click time so the current
 * dialog is the one closed.
 */
package com.fenrarex.ui;

import android.view.View;

class DismissDialogListener7 implements View.OnClickListener {

	final SearchBidAnswerActivity activity;

	DismissDialogListener7(SearchBidAnswerActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
