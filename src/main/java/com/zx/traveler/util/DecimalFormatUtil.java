/*
 * Formats numbers as text with exactly two decimals by applying the pattern #0.00, which replaces
 * the pattern given to the constructor.
 */
package com.zx.traveler.util;

import java.text.DecimalFormat;

public class DecimalFormatUtil {

	/**
	 * 将double或Long类型格式化成保留两位小数的String类型 类似：1.0－》1.00
	 * @param payMountDouble 输入的double类型数值
	 */
	public static String formatDouble(Double payMountDouble) {
		return createFormatter().format(payMountDouble);
	}

	public static String formatLong(Long amountLong) {
		return createFormatter().format(amountLong);
	}

	public static String formatString(String amountLong) {
		String data = "";
		// An empty string returns an empty string; otherwise the text is parsed as a double, so 3
		// becomes 3.00 and 0.5 becomes 0.50.
		if (!"".equals(amountLong)) {
			Double amount = Double.valueOf(amountLong);
			data = createFormatter().format(amount);
		}

		return data;
	}

	private static DecimalFormat createFormatter() {
		DecimalFormat myFormatter = new DecimalFormat("#0.##");
		String pattern = "#0.00";
		myFormatter.applyPattern(pattern);
		return myFormatter;
	}

}
