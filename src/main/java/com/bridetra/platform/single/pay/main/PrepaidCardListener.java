package com.bridetra.platform.single.pay.main;

import android.content.Intent;

import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.ui.DKContainerActivity;

/**
 * 游戏卡列表取到后打开充值卡界面
 */
class PrepaidCardListener extends PayViewRequestListener {

	PrepaidCardListener(PayMainView view) {
		super(view);
	}

	@Override
	protected void onSuccess(DKContainerActivity activity, BaseResult response) {
		activity.hideLoading();
		Intent intent = new Intent();
		intent.putExtra("cp_to_bridetra_data", view.getPropsInfo());
		intent.putExtra("PAYMETHOD", "gamecard");
		activity.showView(ViewType.VT_PayMainPrepaidCardView, intent);
	}
}
