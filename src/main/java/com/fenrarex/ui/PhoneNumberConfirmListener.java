/*
 * Reads a typed phone number into selectedKey. A number of exactly 11 characters clears
 * isSelectedFlag, so the confirm dialog treats it as a single typed number. It then shows the
 * dialog on the host activity and empties contactMap.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.util.AppUtil2;

class PhoneNumberConfirmListener implements View.OnClickListener {

	final InviteFriendActivity activity;
	private final Activity hostActivity;

	PhoneNumberConfirmListener(InviteFriendActivity paramInviteFriendActivity,
			Activity paramClass) {
		this.activity = paramInviteFriendActivity;
		this.hostActivity = paramClass;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.selectedKey = this.activity.phoneEdit.getText().toString()
				.trim();
		// Only length is checked. For example, "12345" shows the error toast, while any 11
		// characters pass.
		if (!("".equals(this.activity.selectedKey))
				&& (this.activity.selectedKey.length() == 11)) {
			this.activity.isSelectedFlag = false;
			this.activity.showConfirmDialog(this.hostActivity);
			this.activity.contactMap.clear();
		} else {
			Toast.makeText(AppUtil2.getContext(), "号码不正确！", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
