/*
 * On a side-bar letter change, jumps the invite list to that letter's first contact. A letter with
 * no contact (-1) leaves the list where it is.
 */
package com.fenrarex.ui;

import com.zx.traveler.view.sidelistview.LetterChangeListener;

class SideBarLetterListener implements LetterChangeListener {

	final InviteFriendActivity activity;

	SideBarLetterListener(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	@Override
	public void onLetterChanged(String paramString) {
		int i = this.activity.adapter.getPositionForLetter(paramString.charAt(0));
		if (i != -1)
			this.activity.inviteListView.setSelection(i);
	}
}
