/*
 * Holds one invite row's views, stored as the row's tag, so ContactAdapter can rebind a recycled
 * row.
 */
package com.fenrarex.ui;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ContactViewHolder {

	TextView alphaView;
	CheckBox checkBox;
	TextView nameView;
	TextView phoneView;
	RelativeLayout selectedContainer;
	final InviteFriendActivity activity;

	ContactViewHolder(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}
}
