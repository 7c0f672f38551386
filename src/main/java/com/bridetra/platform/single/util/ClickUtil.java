package com.bridetra.platform.single.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickUtil {

	private static long lastClickTime;

	public static boolean isFastClick(long interval) {
		long time = SystemClock.elapsedRealtime();
		long delta = time - lastClickTime;
		if (0 < delta && delta < interval) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static boolean isFastDoubleClick() {
		return isFastClick(500L);
	}
}
