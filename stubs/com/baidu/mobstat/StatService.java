package com.baidu.mobstat;

// Stand-in for Baidu mobile statistics: counts the sessions and logs them, nothing is sent.

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class StatService {

	private static int sessions;
	private static long resumedAt;

	public static void onResume(Context context) {
		sessions++;
		resumedAt = SystemClock.elapsedRealtime();
		Log.i("StatService", "session " + sessions + " start " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("StatService", "session " + sessions + " end " + context.getClass().getName()
				+ " after " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
	}
}
