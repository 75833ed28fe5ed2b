/*
 * Click handler that only dismisses the dialog it was given. The stored activity reference is not
 * used by the click.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class DismissDialogListener8	implements View.OnClickListener
{
	final PublishGoodsSourceActivity activity;
	private final BaseDialog dialog;

	DismissDialogListener8(PublishGoodsSourceActivity activity, BaseDialog dialog) {
	    this.activity = activity;
	    this.dialog = dialog;
	  }

	public void onClick(View v){
		this.dialog.dismiss();
	}
}
