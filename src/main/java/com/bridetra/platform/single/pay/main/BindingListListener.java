package com.bridetra.platform.single.pay.main;

import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.item.BindCardItem;
import com.bridetra.platform.single.net.HttpCallback;
import com.bridetra.platform.single.pay.BasePayHandler;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.protocol.result.BindListResult;
import com.bridetra.platform.single.ui.DKContainerActivity;
import com.bridetra.platform.single.util.ResponseHandler;

import java.util.List;

/**
 * 一键支付：取到绑定的银行卡后下单支付，没有绑卡时按新卡支付
 */
class BindingListListener implements HttpCallback {

	private final PayMainView view;

	BindingListListener(PayMainView view) {
		this.view = view;
	}

	@Override
	public void onResponse(int reqcode, BaseResult response, int resultcode) {
		DKContainerActivity activity = SdkContext.getInstance().getPayManager().getActivity();
		if (resultcode != 0) {
			onFailed(reqcode, resultcode, 200, response.getErrorMsg());
			return;
		}
		List<BindCardItem> cards = ((BindListResult) response).getBindList();
		activity.showLoading("正在购买,请耐心等待...");
		BasePayHandler.bill(BasePayHandler.orderOf(view.getPropsInfo(), "quickpay"),
				cards == null || cards.isEmpty() ? "" : cards.get(0).getBindId());
	}

	@Override
	public void onFailed(int reqcode, int resultcode, int httpStatusCode, String errorMsg) {
		DKContainerActivity activity = SdkContext.getInstance().getPayManager().getActivity();
		activity.hideLoading();
		ResponseHandler.handleError(activity, reqcode, resultcode, httpStatusCode, errorMsg);
	}

	@Override
	public void onProgress(long total, long current, int reqcode) {
	}

	@Override
	public void onCancel(HttpError cancelError, int reqcode) {
	}
}
