package com.zx.traveler.match.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.zx.traveler.match.ContactBean;
import com.zx.traveler.match.SegmentMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the phone's contacts for the invite screen and searches them by number or by name (its
 * characters, their pinyin or pinyin initials, e.g. "zs" finds "张三").
 */
public class InviteManager {

	private static InviteManager instance;

	private final List<ContactBean> contacts = new ArrayList<ContactBean>();
	private final List<ContactBean> results = new ArrayList<ContactBean>();
	private boolean invitable;

	private InviteManager() {
	}

	public static synchronized InviteManager getInstance() {
		if (instance == null) {
			instance = new InviteManager();
		}
		return instance;
	}

	/**
	 * Reads the address book through the screen that searches it: one entry per number of at
	 * least 11 digits (spaces and dashes dropped), sorted by the letter of the name.
	 */
	public void setCallback(Context context) {
		contacts.clear();
		Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		invitable = cursor != null;
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String number = cursor.getString(1);
			number = number == null ? "" : number.replace(" ", "").replace("-", "");
			if (number.length() >= 11) {
				ContactBean contact = new ContactBean();
				contact.setName(cursor.getString(0));
				contact.setPhone(number);
				contacts.add(contact);
			}
		}
		cursor.close();
		Collections.sort(contacts, new Comparator<ContactBean>() {
			@Override
			public int compare(ContactBean a, ContactBean b) {
				return a.getSortLetter().compareTo(b.getSortLetter());
			}
		});
	}

	/** True when the address book could be read. */
	public boolean isInvitable() {
		return invitable;
	}

	/** Keeps the contacts whose number contains key. */
	public void searchByNumber(String key) {
		results.clear();
		for (ContactBean contact : contacts) {
			if (contact.getPhoneNumber().contains(key)) {
				results.add(contact);
			}
		}
	}

	/** Keeps the contacts whose name matches key; an empty key keeps them all. */
	public void searchByName(String key) {
		results.clear();
		StringBuffer matched = new StringBuffer();
		for (ContactBean contact : contacts) {
			String name = contact.getName() == null ? "" : contact.getName();
			if (TextUtils.isEmpty(key) || SegmentMatcher.search(contact.getSegments(), name, key, matched)) {
				results.add(contact);
			}
		}
	}

	/** The contacts the last search kept, as a new list. */
	public List<ContactBean> getResults() {
		return new ArrayList<ContactBean>(results);
	}
}
