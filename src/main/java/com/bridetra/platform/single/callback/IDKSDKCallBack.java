package com.bridetra.platform.single.callback;

/**
 * SDK 回调，结果为 JSON 字符串
 */
public interface IDKSDKCallBack {
	void onResponse(String response);
}
