package com.tencent.android.tpush;

// Stand-in for Tencent XG push: there is no push server here, the registration is only recorded.

import android.content.Context;
import android.util.Log;

public class XGPushManager {

	static String registeredPackage;

	public static void registerPush(Context context) {
		registeredPackage = context.getPackageName();
		Log.i("XGPush", "registerPush " + registeredPackage);
	}
}
