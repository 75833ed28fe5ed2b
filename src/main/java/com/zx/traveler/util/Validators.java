package com.zx.traveler.util;

import com.zx.traveler.config.AppConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入检查工具类
 */
public class Validators {

	/**
	 * 判断是否手机号码
	 */
	public static boolean isPhoneNumber(String phoneNumber) {
		boolean r = false;
		if (phoneNumber.length() == 11) {
			r = true;
		}
		return r;
	}

	public static boolean matchesRegex(String value, String regex) {
		boolean flag = false;
		if (value != null && !"".equals(value)) {
			value = value.trim();
			// 创建Pattern对象
			Pattern pat = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
			// 创建Matcher对象
			Matcher mat = pat.matcher(value);
			flag = mat.find();
		}
		return flag;
	}

	/**
	 * 修正的判断字符串是否匹配模式。
	 */
	public static boolean matchesPattern(Pattern pat, String value) {
		Matcher mat = pat.matcher(value);
		boolean matched = mat.matches();
		return matched;
	}

	/**
	 * 验证身份证号码
	 * 
	 * @return true为验证成功，false为验证失败
	 */
	public static boolean isIdCardNumber(String value) {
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
		if (!"".equals(value)) {
			boolean result = matchesRegex(value, AppConfig.illegalNameRegex);
			String emojiRegex = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"; // 匹配表情字符
			boolean result2 = matchesRegex(value, emojiRegex);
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
		String regex = "^[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}$";

		boolean bl = plateNumber.matches(regex);

		return bl;
	}

}
