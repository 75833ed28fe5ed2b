/*
 * Encodes strings as Base64, optionally wrapped with random two-digit numbers and a resource
 * string, and decode reverses the wrapping.
 */
package com.zx.traveler.util;

import android.util.Base64;

import com.zx.traveler.R;

import java.util.Random;

/**
 * 敏感信息的 Base64 编码
 */
public class Base64Util {

	public static String encrypt(String str) {

		Random r = new Random();
		// nextInt(90) + 10 gives 10 to 99, so both pads are always two digits, which lets decode
		// drop exactly two leading characters.
		int addStart = r.nextInt(90) + 10;//生成两个2位随机数
		int addEnd = r.nextInt(90) + 10;
		String encryptStr = addStart + str + addEnd + AppUtil2.getString2(R.string.zx);

		return Base64.encodeToString(encryptStr.getBytes(), Base64.DEFAULT).trim();//base64加密

	}

	/**
	 * 简单对用户敏感信息加密 Base64编码
	 *
	 * @return Base64加密信息
	 */
	public static String encode(String str) {
		return Base64.encodeToString(str.getBytes(), Base64.DEFAULT).trim();//base64加密
	}

	public static String decrypt(String str) {
		return decode(str);
	}

	/**
	 * 敏感信息解密
	 *
	 * @param str Base64加密信息
	 * @return 敏感信息
	 */
	public static String decode(String str) {
		String pwd = "";
		try {
			pwd = new String(Base64.decode(str, Base64.DEFAULT)).trim();
			// Only text holding the resource string after its first character is unwrapped; if
			// Base64 decoding throws, the trimmed input is returned as it is.
			if (pwd.indexOf(AppUtil2.getString2(R.string.zx)) > 0) {
				//去掉前后的填充
				pwd = pwd.substring(2, pwd.length() - 6);//这样写并没有检查字符长度，没有错误处理，容易崩
			}
		} catch (Exception e) {
			pwd = str.trim();
		}
		return pwd;
	}
}
