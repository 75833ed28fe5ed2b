/*
 * Handles the gallery option in the photo dialog: it opens the fragment's image picker, then
 * dismisses the dialog it was built with.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.view.dialog.BaseDialog;

class PickPhotoClickListener implements OnClickListener
{
	final OrderComplainFragment2 fragment;
	
	private final BaseDialog dialog;
	PickPhotoClickListener(OrderComplainFragment2 p1, BaseDialog base){
		fragment = p1;
		dialog = base;
	}

	@Override
	public void onClick(View v)
	{
		fragment.pickImage();
		dialog.dismiss();
	}
}
