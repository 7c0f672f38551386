package com.bridetra.platform.single.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地配置
 */
public class PreferenceUtil {

	private final SharedPreferences prefs;

	private PreferenceUtil(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("dk_single_sdk", Context.MODE_PRIVATE);
	}

	public static PreferenceUtil getInstance(Context context) {
		return new PreferenceUtil(context);
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public String getStringOrDefault(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	/**
	 * 保存最近一笔订单的结果
	 */
	public void saveOrderResult(String orderId, String payChannel, boolean success) {
		prefs.edit().putString("last_order_id", orderId).putString("last_order_channel", payChannel)
				.putBoolean("last_order_success", success).commit();
	}
}
