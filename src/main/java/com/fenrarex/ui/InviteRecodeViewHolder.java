/*
 * Caches the five text views of one invite record row so InviteRecodeAdapter skips repeated
 * lookups.
 */
package com.fenrarex.ui;

import android.widget.TextView;

class InviteRecodeViewHolder {
public TextView name;	
public TextView phone;	
public TextView inviteTime;
public TextView isRegistered;
public TextView mode;

final InviteRecodeAdapter adapter;


InviteRecodeViewHolder(InviteRecodeAdapter adapter) {
	super();
	this.adapter = adapter;
}
}
