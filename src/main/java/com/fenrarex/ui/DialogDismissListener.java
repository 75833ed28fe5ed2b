/*
 * Click handler that closes the Dialog passed in and takes no other action on the invite screen.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final InviteFriendActivity activity;
	private final Dialog dialog;

	DialogDismissListener(InviteFriendActivity paramInviteFriendActivity, Dialog paramDialog) {
		this.activity = paramInviteFriendActivity;
		this.dialog = paramDialog;
	}

	@Override
	public void onClick(View paramView) {
		this.dialog.dismiss();
	}
}
