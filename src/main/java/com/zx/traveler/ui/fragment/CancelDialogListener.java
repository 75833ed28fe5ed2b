/*
 * Closes the photo-source dialog shown by OrderComplainFragment when its cancel entry is tapped,
 * without starting a capture or a pick.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.view.dialog.BaseDialog;

class CancelDialogListener implements OnClickListener {
	final OrderComplainFragment owner;
	private final BaseDialog dialog;
	
    CancelDialogListener(OrderComplainFragment orderComplainFragment, BaseDialog dialog) {
    	owner = orderComplainFragment;
    	this.dialog = dialog;
	}
    
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}	
}
