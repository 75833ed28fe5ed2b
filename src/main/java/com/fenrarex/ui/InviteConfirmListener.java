/*
 * Confirm button of the invite dialog. When isSelectedFlag is false, it puts selectedKey in
 * contactMap as both key and value and sets isInviting so that map is sent. It then closes both
 * the activity's dialog and this one. When the flag is true, it sends the selection and closes
 * only this dialog.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

class InviteConfirmListener implements View.OnClickListener {

	final InviteFriendActivity activity;
	private final Dialog dialog;

	InviteConfirmListener(InviteFriendActivity paramInviteFriendActivity, Dialog paramDialog) {
		this.activity = paramInviteFriendActivity;
		this.dialog = paramDialog;
	}

	@Override
	public void onClick(View paramView) {
		if (!this.activity.isSelectedFlag) {
			this.activity.contactMap.put(this.activity.selectedKey,
					this.activity.selectedKey);
			this.activity.isInviting = true;
			this.activity.sendInvites();
			this.activity.dialog.dismiss();
			this.dialog.dismiss();
		} else {
			this.activity.sendInvites();
			this.dialog.dismiss();
		}
	}
}
