package com.zx.traveler.match;

import java.util.Locale;

/**
 * One way to spell a Segment: the pinyin of a Chinese character (e.g. "Bei"), or a run of other
 * characters as written.
 */
public class SpellingVariant {

	private final String text;

	public SpellingVariant(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public String getLowerCaseText() {
		return text.toLowerCase(Locale.getDefault());
	}
}
