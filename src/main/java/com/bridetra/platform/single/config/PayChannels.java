package com.bridetra.platform.single.config;

/**
 * 三方支付方式（tag 147 中的开关键）
 */
public final class PayChannels {
	public static final String[] CHANNEL_KEYS = {"alipay", "tencentmm", "quickpay", "gamecard", "yeepay"};
}
