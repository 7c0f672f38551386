package com.bridetra.platform.single.pay;

import android.content.DialogInterface;

import com.bridetra.platform.single.ui.DKContainerActivity;

/**
 * 取消微信插件提示框，回到收银台
 */
class CancelListener implements DialogInterface.OnCancelListener {

	private final WeixinPayHandler handler;

	CancelListener(WeixinPayHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		((DKContainerActivity) handler.activity).hideLoading();
	}
}
