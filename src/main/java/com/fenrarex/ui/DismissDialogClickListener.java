/*
 * Click handler that dismisses the invite activity's dialog field as it stands at click time.
 */
package com.fenrarex.ui;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final InviteFriendActivity activity;

	DismissDialogClickListener(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.dialog.dismiss();
	}
}
