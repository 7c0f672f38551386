package com.bridetra.platform.single.pay;

import com.bridetra.platform.single.pay.model.PayRequest;

/**
 * 联通沃商店支付
 */
public class WoShopPayHandler extends BasePayHandler {

	@Override
	public void startPay(Object... args) {
		bill((PayRequest) args[0]);
	}
}
