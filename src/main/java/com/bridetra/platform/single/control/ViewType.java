package com.bridetra.platform.single.control;

/**
 * 支付中心的界面类型
 */
public enum ViewType {
	VT_PayMainBaseView,
	VT_PayMainSMSView,
	VT_PayMainOtherView,
	VT_PayMainPrepaidCardView,
	VT_PayCMGBView,
	VT_PayCMMMView,
	VT_PayCPWoShopView,
	VT_PayWoReadView,
	VT_PayYBKView
}
