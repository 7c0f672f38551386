package com.bridetra.platform.single.pay.main;

import com.bridetra.platform.single.pay.CmgbPayManager;

/**
 * 基地道具读取折扣后转微信支付
 */
class CmGbRunnable implements Runnable {

	private final PayMainView view;

	CmGbRunnable(PayMainView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.containerActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CmgbPayManager.getInstance(view.containerActivity).loadPrice();
			}
		});
	}
}
