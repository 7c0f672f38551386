package com.bridetra.platform.single.pay;

import com.bridetra.platform.single.ui.PayOrder;

/**
 * 支付宝支付
 */
public class AlipayPayHandler extends BasePayHandler {

	@Override
	public void startPay(Object... args) {
		bill((PayOrder) args[0], "");
	}
}
