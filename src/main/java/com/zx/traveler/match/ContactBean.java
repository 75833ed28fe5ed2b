package com.zx.traveler.match;

import com.zx.traveler.view.sidelistview.PinyinUtil;

import java.util.List;
import java.util.Locale;

/**
 * A contact from the phone's address book: name, number, the letter it is sorted under and the
 * segments its name is searched by.
 */
public class ContactBean {

	private String name;
	private String phoneNumber;
	private String sortLetter;
	private List<Segment> segments;

	public String getName() {
		return name;
	}

	/** Also works out the sort letter and the search segments of the name. */
	public void setName(String name) {
		this.name = name;
		String pinyin = PinyinUtil.toPinyin(name).toUpperCase(Locale.getDefault());
		sortLetter = pinyin.length() > 0 && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z'
				? pinyin.substring(0, 1) : "#";
		segments = Segment.split(name == null ? "" : name);
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhone(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/** "A" to "Z", or "#" for a name that does not start with a letter. */
	public String getSortLetter() {
		return sortLetter;
	}

	public List<Segment> getSegments() {
		return segments;
	}
}
