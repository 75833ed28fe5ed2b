/*
 * Closes, on tap, the exact dialog given to the constructor, not whatever dialog the activity
 * holds later.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DismissClickListener4 implements View.OnClickListener {

	final SearchBidAnswerActivity activity;
	private final BaseDialog dialog;
	
	DismissClickListener4(SearchBidAnswerActivity activity, BaseDialog bidDialog) {
        this.activity = activity;
        dialog = bidDialog;
    }
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
