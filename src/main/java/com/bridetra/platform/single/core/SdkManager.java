package com.bridetra.platform.single.core;

import android.content.Context;

/**
 * 持有应用上下文
 */
public class SdkManager {

	private static SdkManager instance;

	private Context context;

	public static synchronized SdkManager getInstance() {
		if (instance == null) {
			instance = new SdkManager();
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}
}
