/*
 * Reads a text cache header made of a 13-character expiry, a dash, a TTL and a space, and turns
 * bitmaps into PNG bytes. splitHeader checks the shape with isValidHeader, cuts out both numbers,
 * and isExpired compares them with the clock.
 */
package com.zx.traveler.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

class CacheCodec {

	static boolean isExpiredText(String key) {


		return isExpired(key.getBytes());
	}

	private static boolean isExpired(byte[] expire) {
		String[] expireAndTTL = splitHeader(expire);
		if(expireAndTTL != null && expireAndTTL.length == 2) {
			String expireText = expireAndTTL[0];
			while (expireText.startsWith("0")) {
				expireText = expireText.substring(1, expireText.length());
			}
			// Expiry is in milliseconds and TTL in seconds: expiry 1000 with TTL 60 counts as
			// expired once the clock passes 1000 + 60000.
			long cacheExpire = Long.valueOf(expireText);
			long cacheTTL = Long.valueOf(expireAndTTL[1]);

			if(System.currentTimeMillis() > (cacheExpire + (cacheTTL * 1000))) {
				return true;
			}
		}
		return false;
	}

	private static byte[] copyRange(byte[] raw, int start, int end) {
		int len = end - start;
		if (len < 0) {
			throw new IllegalArgumentException("" + start + " > " + end);
		} else {
			byte[] result = new byte[len];
			// If end runs past the array, only the available bytes are copied and the rest of the
			// result stays zero.
			System.arraycopy(raw, start, result, 0, Math.min(raw.length - start, len));
			return result;
		}
	}
	private static int indexOfByte(byte[] arr, char b) {
		for(int i=0; i<arr.length; ++i) {
			if(arr[i] == b)
				return i;
		}
		return -1;
	}

	private static boolean isValidHeader(byte[] value) {
		if(value != null && value.length > 15) {
			// The header needs at least 16 bytes, a dash at index 13 and its first space after
			// index 14, so the expiry is always 13 characters and the TTL at least one.
			return value[13] == '-' && (indexOfByte(value, ' ') > 14) ;
		} else {
			return false;
		}
	}
	static byte[] toPngBytes(Bitmap bm) {

		byte[] raw = null;
		if(bm == null) {
			raw = null;
		} else {
			ByteArrayOutputStream bis = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.PNG,100,bis);
			raw = bis.toByteArray();
		}
		return raw;
	}

	private static String[] splitHeader(byte[] value) {
		if(isValidHeader(value)) {
			return new String[]{new String(copyRange(value, 0, 13)), new String(copyRange(value, 14, indexOfByte(value, ' ')))};
		}
		return null;
	}

	static String stripHeader(String text) {
		if(text == null || ! isValidHeader(text.getBytes())) {
			return text;
		} else {
			// Everything after the first space is returned; text without a valid header comes back
			// unchanged.
			return text.substring(text.indexOf(' ') + 1, text.length());
		}
	}
}
