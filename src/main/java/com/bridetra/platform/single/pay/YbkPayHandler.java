package com.bridetra.platform.single.pay;

import com.bridetra.platform.single.pay.model.PayRequest;

/**
 * 移动银币卡支付
 */
public class YbkPayHandler extends BasePayHandler {

	@Override
	public void startPay(Object... args) {
		bill((PayRequest) args[0]);
	}
}
