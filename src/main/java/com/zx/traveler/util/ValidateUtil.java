/*
 * Static helpers that check and reformat user input (phone, ID-card, bank-card and plate numbers,
 * passwords, names, illegal characters) and mask or decorate strings for display. The methods
 * share no state: each is a pure function of its arguments, except isEnabledFlag and
 * hasIllegalChars, which read AppConfig values.
 */
package com.zx.traveler.util;

import android.widget.TextView;

import com.zx.traveler.config.AppConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入检查工具类
 */
public class ValidateUtil {

	/**
	 * 判断是否手机号码
	 */
	public static boolean isPhoneNumber(String phoneNumber) {
		boolean r = false;
		// Only the length is tested, so any 11-character string passes; value must be non-null.
		if (phoneNumber.length() == 11) {
			r = true;
		}
		return r;
	}

	public static boolean matchesRegex(String value, String regex) {
		boolean flag = false;
		// Null or empty input returns false without compiling the pattern.
		if (value != null && !"".equals(value)) {
			value = value.trim();
			// 创建Pattern对象
			Pattern pat = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
			// 创建Matcher对象
			Matcher mat = pat.matcher(value);
			// find() succeeds if any substring matches, case-insensitively, so callers' regexes
			// need anchors for whole-string checks.
			flag = mat.find();
		}
		return flag;
	}

	/**
	 * 修正的判断字符串是否匹配模式。
	 */
	public static boolean matchesPattern(Pattern pat, String value) {
		Matcher mat = pat.matcher(value);
		// matches() requires the whole string to match, unlike the find() used in matchesRegex.
		boolean matched = mat.matches();
		return matched;
	}

	/**
	 * 验证身份证号码
	 * 
	 * @return true为验证成功，false为验证失败
	 */
	public static boolean isIdCardNumber(String value) {
		// Accepts 15 digits, 18 digits, or 17 digits ending in X or x.
		String regex = "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$";
		boolean isTrue = value.matches(regex);
		return isTrue;
	}

	/**
	 * 验证银行卡号
	 * 
	 * @return true为验证成功，false为验证失败
	 */
	public static boolean isBankCardNumber(String value) {
		String regex = "^([0-9]{16}|[0-9]{19})$";
		boolean isTrue = value.matches(regex);
		return isTrue;
	}

	/**
	 * 判断密码长度
	 */
	public static boolean isPasswordLength(String value) {
		boolean r = false;
		// Accepts lengths 6 to 16 inclusive.
		if ((value.length() > 5) && (value.length() < 17)) {
			r = true;
		}
		return r;
	}

	/**
	 * 非法字符检验，如果有返回true,没有返回false
	 */
	public static boolean hasIllegalChars(String value) {
		boolean r = false;
		// An empty string returns false; the first matchesRegex call also trims the value first.
		if (!"".equals(value)) {
			boolean result = matchesRegex(value, AppConfig.illegalNameRegex);
			String emojiRegex = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"; // 匹配表情字符
			boolean result2 = matchesRegex(value, emojiRegex);
			// Any of the listed ASCII or full-width punctuation characters also counts as illegal.
			if (result || result2 || value.contains(";") || value.contains(",")
					|| value.contains("；") || value.contains("，")
					|| value.contains(".") || value.contains("。")
					|| value.contains("<") || value.contains(">")
					|| value.contains("〈") || value.contains("〉")
					|| value.contains("《") || value.contains("》")) {
				r = true;
			}
		}
		return r;
	}

	/**
	 * 检查车牌号码，符合规则返回true
	 * 
	 * @return true为检验成功 false为检验失败
	 */
	public static boolean isPlateNumber(String plateNumber) {
		// Exactly seven characters: one CJK character, one uppercase letter, then five uppercase
		// letters, digits or underscores.
		String regex = "^[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}$";

		boolean bl = plateNumber.matches(regex);

		return bl;
	}

	/**
	 * 为空判断：null或去掉首尾空格后为空串
	 */
	public static boolean isBlank(Object value) {
		return value == null || value.toString().trim().length() == 0;
	}

	/**
	 * 是否为11位数字（手机号码）
	 */
	public static boolean isElevenDigits(String value) {
		return value != null && value.matches("^[0-9]{11}$");
	}

	/**
	 * 是否为数字（整数或小数，如金额）
	 */
	public static boolean isNumeric(String value) {
		return value != null && value.matches("^[0-9]+(\\.[0-9]+)?$");
	}

	/**
	 * 是否为中文姓名（至少两个汉字，少数民族姓名可带·）
	 */
	public static boolean isChineseName(String value) {
		return value != null && value.matches("^[\u4e00-\u9fa5]+(·[\u4e00-\u9fa5]+)*$")
				&& value.length() >= 2;
	}

	/**
	 * 当前是否为车主版（currentVersion为1），否则为货主版
	 */
	public static boolean isEnabledFlag() {
		return AppConfig.currentVersion == 1;
	}

	/**
	 * 输入框中去掉首尾空格的文字
	 */
	public static String getText(TextView view) {
		return view.getText().toString().trim();
	}

	/**
	 * 取最后6个字符，不足6个时返回原串
	 */
	public static String getLastSixChars(String value) {
		// Null is returned unchanged, not converted.
		if (value == null || value.length() <= 6) {
			return value;
		}
		return value.substring(value.length() - 6);
	}

	/**
	 * 在图片地址的扩展名前插入后缀，如 a/b.jpg 加 _big 得 a/b_big.jpg；没有扩展名时加在末尾
	 */
	public static String insertSuffix(String suffix, String url) {
		if (isBlank(url)) {
			return url;
		}
		int dot = url.lastIndexOf('.');
		// Also covers no dot (-1) and a dot inside a directory, e.g. a.b/c gets the suffix
		// appended at the end.
		if (dot <= url.lastIndexOf('/')) {
			return url + suffix;
		}
		return url.substring(0, dot) + suffix + url.substring(dot);
	}

	/**
	 * 银行卡号只显示后4位
	 */
	public static String maskBankCard(String cardNumber) {
		if (cardNumber == null || cardNumber.length() <= 4) {
			return cardNumber;
		}
		// The prefix is fixed, so 12345 becomes **** **** **** 2345 whatever the original length.
		return "**** **** **** " + cardNumber.substring(cardNumber.length() - 4);
	}

	/**
	 * 姓名只显示最后一个字，其余用*代替
	 */
	public static String maskName(String name) {
		if (name == null || name.length() < 2) {
			return name;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length() - 1; i++) {
			sb.append('*');
		}
		// For 张三 the loop adds one star, giving *三.
		return sb.append(name.charAt(name.length() - 1)).toString();
	}

	/**
	 * 半角方括号换成中文方头括号【】
	 */
	public static String normalizeBrackets(String value) {
		if (value == null) {
			return value;
		}
		return value.replace("[", "【").replace("]", "】");
	}

}
