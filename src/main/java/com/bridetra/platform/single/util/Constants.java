package com.bridetra.platform.single.util;

/**
 * 统计事件名
 */
public class Constants {
	public static final String DISMISS_EVENT = "dialog_dismiss";
	public static final String STAT_PAY_ALIPAY = "statistics_pay_alipay";
	public static final String STAT_PAY_TENCENTMM = "statistics_pay_tencentmm";
	public static final String STAT_PAY_PHONE_SMS = "statistics_pay_phone_sms";
	public static final String STAT_PAY_QUICKPAY = "statistics_pay_quickpay";
	public static final String STAT_PAY_GAMECARD = "statistics_pay_gamecard";
	public static final String STAT_PAY_YEEPAY = "statistics_pay_yeepay";
	public static final String STAT_CONFIRM_MDO = "statistics_confirm_mdo";
	public static final String STAT_CONFIRM_SMS = "statistics_confirm_sms";
}
