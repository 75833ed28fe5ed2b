/*
 * Backs the invite screen's contact list with the activity's contacts list. It reads that list by
 * position on every call and keeps no copy, so the activity can replace it and call
 * notifyDataSetChanged. Rows are recycled through a ContactViewHolder kept in each view's tag. A
 * row's check box shows whether its phone number is a key of selectedMap. getPositionForLetter
 * lets the side bar jump to a letter's first row.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.match.ContactBean;

class ContactAdapter extends BaseAdapter {

	final InviteFriendActivity activity;

	ContactAdapter(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	/**
	 * Linear scan for the first contact whose upper-cased sort letter starts with the given char,
	 * or -1 if none. For example, with letters A, A, B, 'B' gives 2.
	 */
	public int getPositionForLetter(int paramInt) {
		for (int i = 0;; i++) {
			if (i >= getCount())
				return -1;
			String str = this.activity.contacts.get(i).getSortLetter().toUpperCase();
			if (str.charAt(0) == paramInt)
				return i;
		}
	}

	@Override
	public int getCount() {
		return this.activity.contacts.size();
	}

	@Override
	public Object getItem(int paramInt) {
		// Returns the position itself, not the contact.
		return Integer.valueOf(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ContactViewHolder localContactViewHolder;
		// A recycled view already carries its holder in its tag, so no lookups are repeated.
		if (paramView != null) {
			localContactViewHolder = (ContactViewHolder) paramView.getTag();
		} else {
			paramView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(
					R.layout.activity_invite_friend_item, null);
			localContactViewHolder = new ContactViewHolder(this.activity);
			localContactViewHolder.nameView = ((TextView) paramView
					.findViewById(R.id.friendNameTV));
			localContactViewHolder.alphaView = ((TextView) paramView.findViewById(R.id.alpha));
			localContactViewHolder.phoneView = ((TextView) paramView
					.findViewById(R.id.friendPhoneNumberTV));
			localContactViewHolder.selectedContainer = ((RelativeLayout) paramView
					.findViewById(R.id.rl_selectedIV));
			localContactViewHolder.checkBox = ((CheckBox) paramView
					.findViewById(R.id.addFriendCB));
			paramView.setTag(localContactViewHolder);
		}
		ContactBean localContactBean = this.activity.contacts.get(paramInt);
		localContactViewHolder.nameView.setText(localContactBean.getName());
		localContactViewHolder.phoneView.setText(localContactBean.getPhoneNumber());
		// A new listener is set on each bind because a recycled row now stands for a different
		// position.
		localContactViewHolder.selectedContainer
				.setOnClickListener(new InviteCheckClickListener(this.activity,
						localContactViewHolder, paramInt));
		// Both states are set explicitly because a recycled check box still shows the previous
		// row's state.
		if (this.activity.selectedMap.containsKey(localContactBean.getPhoneNumber()))
			localContactViewHolder.checkBox.setChecked(true);
		else {
			localContactViewHolder.checkBox.setChecked(false);
		}
		// Show the section letter only on the first contact of each letter group
		String str1 = localContactBean.getSortLetter();
		String str2;
		// Row 0 is compared with " ", so it gets a header. With letters A, A, B, rows 0 and 2 show
		// headers and row 1 hides its own.
		if (paramInt - 1 >= 0)
			str2 = this.activity.contacts.get(paramInt - 1).getSortLetter();
		else
			str2 = " ";
		if (!str2.equals(str1)) {
			localContactViewHolder.alphaView.setVisibility(View.VISIBLE);
			localContactViewHolder.alphaView.setText(str1);
		} else {
			localContactViewHolder.alphaView.setVisibility(View.GONE);
		}
		return paramView;
	}
}
