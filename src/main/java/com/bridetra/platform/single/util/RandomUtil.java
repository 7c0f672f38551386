package com.bridetra.platform.single.util;

import java.util.Random;

public class RandomUtil {

	private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";
	private static final Random random = new Random();

	public static String randomString(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
