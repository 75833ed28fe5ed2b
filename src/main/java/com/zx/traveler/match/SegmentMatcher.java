/*
 * Performs the same segment-by-segment key matching as the plain matcher, but ignores case: the
 * key is lower-cased and compared with each variant's lower-case text. search first looks for the
 * key as a direct substring of the lower-cased text, and on a hit returns that slice of the
 * original text. Only when that fails does search try each segment as a start for the recursive,
 * backtracking matchAt. matchAt shares the suffix and matched buffers through the recursion and
 * restores both after each failed branch.
 */
package com.zx.traveler.match;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("DefaultLocale")
public class SegmentMatcher {
	
	private static boolean matchAt(List<Segment> segments, int start, int start2, String text, StringBuffer suffix, StringBuffer matched) {
		
		if (segments == null || text == null || suffix == null || matched == null)	return false;
		
		String rest = suffix.toString();
		if (rest.length() <= 0)	return true;
		if (start >= segments.size())	return false;
		
		int i;
		int l;
		
		Segment seg = segments.get(start);
		if (start2 >= seg.getVariants().size())	return false;
		
		SpellingVariant sv = (SpellingVariant) seg.getVariants().get(start2);
		// Single-character segment: the code tries the variant's first letter, then a variant that
		// begins with the whole rest, then the whole variant. The rest is lower case because
		// search lowered the key.
		if (seg.isSingleChar()) {
			
			if (rest.startsWith(String.valueOf(sv.getLowerCaseText().charAt(0)))) {
				
				suffix.delete(0, 1);
				matched.append(text.charAt(seg.getStart()));
				
				if (matchAt(segments, start + 1, 0, text, suffix, matched))	return true;
				
				suffix.insert(0, sv.getLowerCaseText().charAt(0));
				matched.deleteCharAt(matched.length() - 1);
			}
			
			if (sv.getLowerCaseText().startsWith(rest)) {
				
				matched.append(text.charAt(seg.getStart()));
				suffix.delete(0, suffix.length());
				return true;
			}
			
			if (rest.startsWith(sv.getLowerCaseText())) {
				
				suffix.delete(0, sv.getLowerCaseText().length());
				matched.append(text.charAt(seg.getStart()));
				
				if (matchAt(segments, start + 1, 0, text, suffix, matched))	return true;
				
				suffix.insert(0, sv.getLowerCaseText());
				matched.deleteCharAt(matched.length() - 1);
			} else {
				
				if (matchAt(segments, start, start2 + 1, text, suffix, matched))	return true;
			}
		} else {
			
			// Multi-character segment: the matched text is cut from the original text at the same
			// offsets as the consumed part of the variant, counted from the segment start.
			if (sv.getLowerCaseText().startsWith(rest)) {
				
				matched.append(text.substring(seg.getStart() + 0, 0 + seg.getStart() + rest.length()));
				suffix.delete(0, suffix.length());
				return true;
			}
			
			if (rest.startsWith(sv.getLowerCaseText())) {
				
				suffix.delete(0, sv.getLowerCaseText().length());
				matched.append(text.substring(seg.getStart() + 0, 0 + seg.getStart() + sv.getLowerCaseText().length()));
				
				if (matchAt(segments, start + 1, 0, text, suffix, matched))	return true;
				
				suffix.insert(0, sv.getLowerCaseText());
				matched.delete(matched.length() - sv.getLowerCaseText().length(), matched.length());
			} else {
				
				// An empty matched buffer means this is the starting segment, which is the only
				// place where a match may begin partway through a variant.
				if (matched.length() <= 0) {
					
					if (sv.getLowerCaseText().contains(rest)) {
						
						i = sv.getLowerCaseText().indexOf(rest);
						matched.append(text.substring(seg.getStart() + i, 0 + (seg.getStart() + i) + rest.length()));
						suffix.delete(0, suffix.length());
						return true;
					}
					
					l = sv.getLowerCaseText().length();
					for (i = 0; i < l; i++) {
						
						String k = sv.getLowerCaseText().substring(i);
						if (rest.startsWith(k)) {
							
							suffix.delete(0, k.length());
							matched.append(text.substring(seg.getStart() + i, 0 + (seg.getStart() + i) + k.length()));
							
							if (matchAt(segments, start + 1, 0, text, suffix, matched))	return true;
							
							suffix.insert(0, sv.getLowerCaseText().substring(i));
							matched.delete(matched.length() - k.length(), matched.length());
						}
					}
					
					if (matchAt(segments, start, start2 + 1, text, suffix, matched))	return true;
				} else {
					
					if (matchAt(segments, start, start2 + 1, text, suffix, matched))	return true;
				}
			}
		}
		
		return false;
	}
	
	@SuppressLint("DefaultLocale")
	public static boolean search(List<Segment> chunkList, String text, String key, StringBuffer matchedKey) {
		
		if (chunkList == null || key == null || matchedKey == null)	return false;
		
		StringBuffer buff2 = new StringBuffer();
		buff2.delete(0, buff2.length());
		matchedKey.delete(0, matchedKey.length());
		key = key.toLowerCase();
		// text is dereferenced here before any null check, so it must not be null. Example: text
		// Hello World and key WOR give the lowered key wor at index 6, so matchedKey becomes Wor.
		int index = text.toLowerCase().indexOf(key);
		
		if (index > -1) {
			
			matchedKey.append(text.substring(index, index + key.length()));
			return true;
		}
		
		int l = chunkList.size();
		for (int i = 0; i < l; i++) {
			
			matchedKey.delete(0, matchedKey.length());
			
			buff2.delete(0, buff2.length());
			buff2.append(key);
			
			if (matchAt(chunkList, i, 0, text, buff2, matchedKey))	return true;
		}
		
		return false;
	}
}
