package com.bridetra.platform.single.pay;

import com.bridetra.platform.single.pay.model.PayRequest;

/**
 * 联通沃阅读支付
 */
public class WoReaderPayHandler extends BasePayHandler {

	@Override
	public void startPay(Object... args) {
		bill((PayRequest) args[0]);
	}
}
