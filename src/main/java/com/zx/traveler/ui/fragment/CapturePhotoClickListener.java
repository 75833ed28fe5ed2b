/*
 * Handles the capture option in the photo dialog: it starts the fragment's camera capture, then
 * dismisses the dialog it was built with.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.view.dialog.BaseDialog;

class CapturePhotoClickListener implements OnClickListener
{
	final OrderComplainFragment2 fragment;
	
	private final BaseDialog dialog;
	
	CapturePhotoClickListener(OrderComplainFragment2 p1, BaseDialog base){
		fragment = p1;
		dialog = base;
	}

	@Override
	public void onClick(View v)
	{
		fragment.captureImage();
		dialog.dismiss();
	}
}
