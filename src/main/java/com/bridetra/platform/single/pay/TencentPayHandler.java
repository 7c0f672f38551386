package com.bridetra.platform.single.pay;

import com.bridetra.platform.single.ui.PayOrder;

/**
 * 财付通（非微信插件）支付
 */
public class TencentPayHandler extends BasePayHandler {

	@Override
	public void startPay(Object... args) {
		bill((PayOrder) args[0], "");
	}
}
