package com.bridetra.platform.single.core;

/**
 * SDK 全局上下文，持有唯一的支付会话
 */
public class SdkContext {

	private static SdkContext instance;

	private final PayManager payManager = new PayManager();

	public static synchronized SdkContext getInstance() {
		if (instance == null) {
			instance = new SdkContext();
		}
		return instance;
	}

	public PayManager getPayManager() {
		return payManager;
	}
}
