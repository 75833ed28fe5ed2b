/*
 * Handles the gallery entry of the photo-source dialog: the fragment starts the image picker,
 * whose result returns as request 303, and then the dialog is closed.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.view.dialog.BaseDialog;

class PickPhotoListener implements OnClickListener{
	final OrderComplainFragment owner;
	private final BaseDialog dialog;
	
	PickPhotoListener(OrderComplainFragment orderComplainFragment, BaseDialog dialog) {
		owner = orderComplainFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.pickPhoto();
		dialog.dismiss();
	}	
}
