package com.bridetra.platform.single.pay.main;

import com.bridetra.platform.single.item.BindCardItem;
import com.bridetra.platform.single.pay.BasePayHandler;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.protocol.result.BindListResult;
import com.bridetra.platform.single.ui.DKContainerActivity;

import java.util.List;

/**
 * 一键支付：取到绑定的银行卡后下单支付，没有绑卡时按新卡支付
 */
class BindingListListener extends PayViewRequestListener {

	BindingListListener(PayMainView view) {
		super(view);
	}

	@Override
	protected void onSuccess(DKContainerActivity activity, BaseResult response) {
		List<BindCardItem> cards = ((BindListResult) response).getBindList();
		activity.showLoading("正在购买,请耐心等待...");
		BasePayHandler.bill(BasePayHandler.orderOf(view.getPropsInfo(), "quickpay"),
				cards == null || cards.isEmpty() ? "" : cards.get(0).getBindId());
	}
}
