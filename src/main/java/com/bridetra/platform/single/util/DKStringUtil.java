package com.bridetra.platform.single.util;

public final class DKStringUtil {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
