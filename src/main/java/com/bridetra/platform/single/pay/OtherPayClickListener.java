package com.bridetra.platform.single.pay;

import android.view.View;

import com.bridetra.platform.single.ui.DKContainerActivity;
import com.bridetra.platform.single.view.ConfirmDialog;

/**
 * 不装微信插件，回到收银台选其他支付方式
 */
class OtherPayClickListener implements View.OnClickListener {

	private final WeixinPayHandler handler;
	private final ConfirmDialog dialog;

	OtherPayClickListener(WeixinPayHandler handler, ConfirmDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		((DKContainerActivity) handler.activity).hideLoading();
	}
}
