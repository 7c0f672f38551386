package com.bridetra.platform.single.pay;

import android.app.Activity;
import android.view.View;

import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.parser.OrderSigner;

/**
 * "购买未成功"对话框的返回游戏：把结果交给游戏，关闭支付中心，由游戏重新发起购买
 */
class RechargeRetryListener implements View.OnClickListener {

	private final PayController controller;
	private final DKOrderInfoData orderInfo;
	private final int requestCode;
	private final Activity activity;

	RechargeRetryListener(PayController controller, DKOrderInfoData orderInfo, int requestCode, Activity activity) {
		this.controller = controller;
		this.orderInfo = orderInfo;
		this.requestCode = requestCode;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		controller.dialog.dismiss();
		controller.getCallback().onResponse(OrderSigner.getInstance().buildRechargeResult(requestCode, orderInfo));
		activity.finish();
	}
}
