/*
 * Click handler that only dismisses the dialog passed to it; setupPhotoDialog attaches it to the
 * cancel option of the photo picker dialog.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.view.dialog.BaseDialog;

class ComplainTypeDismissListener implements OnClickListener
{
	final OrderComplainFragment2 fragment;
	
	private final BaseDialog dialog;
	ComplainTypeDismissListener(OrderComplainFragment2 p1, BaseDialog base){
		fragment = p1;
		dialog = base;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
