package com.zx.traveler.match;

import com.zx.traveler.view.sidelistview.PinyinUtil;

import java.lang.Character.UnicodeScript;
import java.util.ArrayList;
import java.util.List;

/**
 * A piece of a name for matching a typed key against it: one Chinese character (spelled by its
 * pinyin) or a run of other characters, with the index in the name where it starts.
 */
public class Segment {

	private final int start;
	private final boolean singleChar;
	private final List<SpellingVariant> variants = new ArrayList<SpellingVariant>();

	public Segment(int start, boolean singleChar, String spelling) {
		this.start = start;
		this.singleChar = singleChar;
		variants.add(new SpellingVariant(spelling));
	}

	public int getStart() {
		return start;
	}

	/** True for a Chinese character, whose variants spell one character of the name. */
	public boolean isSingleChar() {
		return singleChar;
	}

	public List getVariants() {
		return variants;
	}

	/**
	 * Cuts a name into segments: each Chinese character alone, each run of letters or digits
	 * together; spaces and other signs end a run. "张San 3" gives "Zhang"@0, "San"@1, "3"@5.
	 */
	public static List<Segment> split(String name) {
		List<Segment> segments = new ArrayList<Segment>();
		int runStart = -1;
		for (int i = 0; i <= name.length(); i++) {
			char c = i < name.length() ? name.charAt(i) : ' ';
			boolean han = Character.UnicodeScript.of(c) == UnicodeScript.HAN;
			if (runStart >= 0 && (han || !Character.isLetterOrDigit(c))) {
				segments.add(new Segment(runStart, false, name.substring(runStart, i)));
				runStart = -1;
			}
			if (han) {
				String pinyin = PinyinUtil.spell(c);
				if (pinyin.length() > 0) {
					segments.add(new Segment(i, true,
							Character.toUpperCase(pinyin.charAt(0)) + pinyin.substring(1)));
				}
			} else if (runStart < 0 && Character.isLetterOrDigit(c)) {
				runStart = i;
			}
		}
		return segments;
	}
}
