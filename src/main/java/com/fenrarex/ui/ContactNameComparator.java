/*
 * Orders contacts only by their sort-letter strings, so contacts with the same letter compare
 * equal and keep their order under a stable sort.
 */
package com.fenrarex.ui;

import com.zx.traveler.match.ContactBean;

import java.util.Comparator;

public class ContactNameComparator implements Comparator {

	final InviteFriendActivity activity;

	public ContactNameComparator(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	public int compareNames(ContactBean paramContactBean1,
			ContactBean paramContactBean2) {
		String str1 = paramContactBean1.getSortLetter();
		String str2 = paramContactBean2.getSortLetter();
		return str1.compareTo(str2);
	}

	/**
	 * Both objects must be ContactBean, or the casts throw.
	 */
	@Override
	public int compare(Object paramObject1, Object paramObject2) {
		return compareNames((ContactBean) paramObject1, (ContactBean) paramObject2);
	}
}
