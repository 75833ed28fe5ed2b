/*
 * Decides whether a search key can be spelled across consecutive segments of a text, and copies
 * the matched text into a caller's buffer. search tries each segment in turn as a starting point
 * and calls the recursive matchAt. matchAt consumes the key from left to right against a segment's
 * spelling variants, moves to the next segment when a variant is fully consumed, and backtracks on
 * failure. Two StringBuffers are shared through the recursion: suffix holds the unconsumed key and
 * matched holds the text collected so far. Each failed branch restores both before the next option
 * is tried.
 */
package com.zx.traveler.match;

import java.util.List;

public class PlainSegmentMatcher {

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
		// A single-character segment can be matched by the variant's first letter alone, by a
		// variant that begins with the whole rest of the key, or by the whole variant. Example:
		// segments X (variant bei) and Y (variant jing) at offsets 0 and 1 in text XY, with key
		// bj: b is consumed, then j, then the empty rest returns true with matched XY.
		if (seg.isSingleChar()) {
			
			if (rest.startsWith(String.valueOf(sv.getText().charAt(0)))) {
				
				suffix.delete(0, 1);
				matched.append(text.charAt(seg.getStart()));
				
				if (matchAt(segments, start + 1, 0, text, suffix, matched))	return true;
				
				suffix.insert(0, sv.getText().charAt(0));
				matched.deleteCharAt(matched.length() - 1);
			}
			
			if (sv.getText().startsWith(rest)) {
				
				matched.append(text.charAt(seg.getStart()));
				suffix.delete(0, suffix.length());
				return true;
			}
			
			if (rest.startsWith(sv.getText())) {
				
				suffix.delete(0, sv.getText().length());
				matched.append(text.charAt(seg.getStart()));
				
				if (matchAt(segments, start + 1, 0, text, suffix, matched))	return true;
				
				suffix.insert(0, sv.getText());
				matched.deleteCharAt(matched.length() - 1);
			} else {
				
				if (matchAt(segments, start, start2 + 1, text, suffix, matched))	return true;
			}
		} else {
			
			if (sv.getText().startsWith(rest)) {
				
				matched.append(text.substring(seg.getStart() + 0, 0 + seg.getStart() + rest.length()));
				suffix.delete(0, suffix.length());
				return true;
			}
			
			if (rest.startsWith(sv.getText())) {
				
				suffix.delete(0, sv.getText().length());
				matched.append(text.substring(seg.getStart() + 0, 0 + seg.getStart() + sv.getText().length()));
				
				if (matchAt(segments, start + 1, 0, text, suffix, matched))	return true;
				
				suffix.insert(0, sv.getText());
				matched.delete(matched.length() - sv.getText().length(), matched.length());
			} else {
				
				// Only the first segment of a match may begin partway through a variant: either
				// the rest lies wholly inside the variant, or a tail of the variant begins the
				// rest. Example: variant hello and rest low; hello does not contain low, but the
				// tail lo at i=3 matches, which leaves w for the next segment.
				if (matched.length() <= 0) {
					
					if (sv.getText().contains(rest)) {
						
						i = sv.getText().indexOf(rest);
						matched.append(text.substring(seg.getStart() + i, 0 + (seg.getStart() + i) + rest.length()));
						suffix.delete(0, suffix.length());
						return true;
					}
					
					l = sv.getText().length();
					for (i = 0; i < l; i++) {
						
						String k = sv.getText().substring(i);
						if (rest.startsWith(k)) {
							
							suffix.delete(0, k.length());
							matched.append(text.substring(seg.getStart() + i, 0 + (seg.getStart() + i) + k.length()));
							
							if (matchAt(segments, start + 1, 0, text, suffix, matched))	return true;
							
							suffix.insert(0, sv.getText().substring(i));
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
	
	public static boolean search(List<Segment> chunkList, String text, String key, StringBuffer matchedKey) {
		
		if (chunkList == null || key == null || matchedKey == null)	return false;
		
		StringBuffer buff2 = new StringBuffer();
		buff2.delete(0, buff2.length());
		matchedKey.delete(0, matchedKey.length());
		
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
