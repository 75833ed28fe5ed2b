package com.zx.traveler.view.sidelistview;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin (read as personal names), so contacts can be sorted and
 * searched by letters.
 */
public class PinyinUtil {

	private static Transliterator transliterator;

	private static synchronized Transliterator transliterator() {
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
		}
		return transliterator;
	}

	/**
	 * The pinyin of each character, joined without spaces; other characters are kept as they are,
	 * e.g. "张三" gives "zhangsan" and "Tom" gives "Tom". null gives "".
	 */
	public static String toPinyin(String text) {
		if (text == null) {
			return "";
		}
		return transliterator().transliterate(text).replace(" ", "");
	}

	/**
	 * The pinyin of one character, e.g. '北' gives "bei"; a character that is not Chinese gives
	 * itself.
	 */
	public static String spell(char c) {
		return toPinyin(String.valueOf(c)).trim();
	}
}
