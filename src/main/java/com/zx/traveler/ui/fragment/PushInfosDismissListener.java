/*
 * Dismisses the ProgressPushInfosFragment's deleteDialog on click, reading that field at click
 * time rather than holding the dialog itself.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class PushInfosDismissListener implements OnClickListener
{
	final ProgressPushInfosFragment fragment;
	
	PushInfosDismissListener(ProgressPushInfosFragment p1){
		fragment = p1;
	}

	@Override
	public void onClick(View v)
	{
		fragment.deleteDialog.dismiss();
	}
}
