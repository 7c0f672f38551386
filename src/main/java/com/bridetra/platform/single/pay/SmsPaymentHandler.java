package com.bridetra.platform.single.pay;

import com.bridetra.platform.single.pay.model.PayRequest;

/**
 * 话费短信支付
 */
public class SmsPaymentHandler extends BasePayHandler {

	@Override
	public void startPay(Object... args) {
		bill((PayRequest) args[0]);
	}
}
