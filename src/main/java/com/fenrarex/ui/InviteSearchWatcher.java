/*
 * Filters the invite list as the search box changes. After each edit it clears the current
 * contacts and searches inviteManager by number or by name. It then takes the results as the
 * activity's contacts and refreshes the adapter.
 */
package com.fenrarex.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zx.traveler.util.ValidateUtil;

class InviteSearchWatcher implements TextWatcher {

	final InviteFriendActivity activity;

	InviteSearchWatcher(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	@Override
	public void afterTextChanged(Editable paramEditable) {
		this.activity.searchKey = this.activity.inviteEdit.getText().toString()
				.trim();
		if (this.activity.contacts != null) {
			this.activity.contacts.clear();
		}
		// trim never returns null, so this check always passes and an empty box is searched too.
		if (this.activity.searchKey != null) {
			// Numeric input is matched against phone numbers, anything else against names
			if (ValidateUtil.isNumeric(this.activity.searchKey)) {
				this.activity.inviteManager.searchByNumber(this.activity.searchKey);
				this.activity.contacts = this.activity.inviteManager.getResults();
			} else {
				this.activity.inviteManager.searchByName(this.activity.searchKey);
				this.activity.contacts = this.activity.inviteManager.getResults();
			}
		}
		this.activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}
}
