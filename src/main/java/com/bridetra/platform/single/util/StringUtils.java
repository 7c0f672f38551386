package com.bridetra.platform.single.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

	public static boolean haveContent(String str) {
		return str != null && str.trim().length() > 0;
	}

	/**
	 * 折后价，保留两位小数
	 */
	public static String discoutPrice(String price, String discount) {
		return new BigDecimal(price).multiply(new BigDecimal(discount))
				.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 折扣名称，如 0.85 显示为 8.5折
	 */
	public static String changeDiscontName(String discount) {
		return new BigDecimal(discount).movePointRight(1).stripTrailingZeros().toPlainString() + "折";
	}
}
