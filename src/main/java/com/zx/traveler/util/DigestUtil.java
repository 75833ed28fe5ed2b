/*
 * Turns a string into a lowercase hex digest: the text is encoded as UTF-8, hashed with the
 * requested MessageDigest algorithm, and each byte is written as two hex characters. sha1Hex and
 * hexDigest are the static entry points, and both go through one lazily created instance. On
 * either caught exception the error is logged and the digest bytes are null.
 */
package com.zx.traveler.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

	// //////////////////////////////////////////////////////////////////////////////
	// Internal Definitions
	// 0123456789abcdef
	static public final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private static DigestUtil instance = null;

	/**
	 * 私有构造函数
	 */
	private DigestUtil() {
	}

	/**
	 * 得到DigestUtil单例对象
	 * 
	 * @return DigestUtil 单例对象
	 */
	public static DigestUtil getInstance() {
		// The instance is created inside the class lock only if it is still null after the second
		// check, so concurrent first calls create it once.
		if (instance == null) {
			synchronized (DigestUtil.class) {
				if (instance == null) {
					instance = new DigestUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 采用sha1算法来对字符进行加密，返回16进制的字符串
	 */
	public static String sha1Hex(String text) {
		DigestUtil def = DigestUtil.getInstance();
		String r = def.toHex(def.sha1Digest(text));
		return r;
	}

	public static String hexDigest(String input, String type) {
		DigestUtil def = DigestUtil.getInstance();
		return def.toHex(def.digest(input, type));
	}

	private String toHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder(2 * bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			// The high nibble comes first, then the low one: a byte 0xAB gives index 10 then 11,
			// so "ab". Masking with 0xF0 before the shift keeps the sign bits of negative bytes
			// out of the index.
			hex.append(HEX_CHARS[(bytes[i] & 0xF0) >>> 4]).append(
					HEX_CHARS[bytes[i] & 0x0F]);
		}
		return hex.toString();
	}

	private byte[] sha1Digest(String text) {
		byte[] sha1 = null;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA");
			md.update(text.getBytes("UTF-8"));
			sha1 = md.digest();
		} catch (NoSuchAlgorithmException e) {
			AppLog.error("MD5", e.getMessage());
		} catch (UnsupportedEncodingException e) {
			AppLog.error("MD5", e.getMessage());
		}
		return sha1;

	}

	private byte[] digest(String input, String type) {
		byte[] bytes = null;
		try {
			MessageDigest md = MessageDigest.getInstance(type);
			md.update(input.getBytes("UTF-8"));
			bytes = md.digest();
		} catch (NoSuchAlgorithmException e) {
			AppLog.error("MD5", e.getMessage());
		} catch (UnsupportedEncodingException e) {
			AppLog.error("MD5", e.getMessage());
		}
		return bytes;
	}

}
