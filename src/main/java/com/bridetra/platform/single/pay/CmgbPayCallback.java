package com.bridetra.platform.single.pay;

import cn.cmgame.billing.api.GameInterface;

/**
 * 移动游戏基地计费结果
 */
class CmgbPayCallback implements GameInterface.IPayCallback {

	private final CmgbPayManager manager;

	CmgbPayCallback(CmgbPayManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(int resultCode, String billingIndex, Object obj) {
		if (resultCode == GameInterface.BILLING_RESULT_SUCCESS) {
			manager.onPaySuccess();
		} else {
			manager.onPayFailed();
		}
	}
}
