/*
 * Holds the seven text views of one complaint row so ComplainListAdapter finds them once and
 * reuses them when the row is recycled.
 */
package com.zx.traveler.ui.fragment;

import android.widget.TextView;

class ComplainViewHolder {
	final ComplainFeedbackFragment owner;

	ComplainViewHolder(ComplainFeedbackFragment complainFeedbackFragment) {
		owner = complainFeedbackFragment;
	}

	public TextView nameText;
	public TextView idText;
	public TextView phoneText;
	public TextView stateText;
	public TextView leaderText;
	public TextView dateText;
	public TextView billIdText;

}
