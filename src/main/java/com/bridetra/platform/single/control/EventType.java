package com.bridetra.platform.single.control;

/**
 * 支付界面与支付流程之间传递的事件
 */
public enum EventType {
	ET_GOAlipayView,
	ET_GOTencentMMView,
	ET_GOCMGBView,
	ET_GOCMMMView,
	ET_GOCPWoShopView,
	ET_GOWoReaderView,
	ET_CM_YBK_VIEW,
	ET_ConfirmSendSMS,
	ET_UploadYeeCardPay,
	ET_UploadEndPay,
	ET_StartYeeCardPay,
	ET_EndYeeCardPay,
	ET_UploadGameCardPay,
	ET_UploadGameCardPayEnd,
	ET_StartGameCardPay,
	ET_EndGameCardPay,
	ET_TransverseToOther,
	ET_TransverseToSMS
}
