/*
 * Handles the camera entry of the photo-source dialog: it asks the owning fragment to launch the
 * camera, whose result returns as request 304, and then closes the dialog.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.view.dialog.BaseDialog;

class CapturePhotoListener  implements OnClickListener {
	final OrderComplainFragment owner;
	private final BaseDialog dialog;
	
	CapturePhotoListener(OrderComplainFragment orderComplainFragment, BaseDialog dialog) {
		owner = orderComplainFragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		owner.capturePhoto();
		dialog.dismiss();
	}	
}
