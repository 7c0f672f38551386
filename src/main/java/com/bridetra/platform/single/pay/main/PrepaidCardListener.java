package com.bridetra.platform.single.pay.main;

import android.content.Intent;

import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.net.HttpCallback;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.ui.DKContainerActivity;
import com.bridetra.platform.single.util.ResponseHandler;

/**
 * 游戏卡列表取到后打开充值卡界面
 */
class PrepaidCardListener implements HttpCallback {

	private final PayMainView view;

	PrepaidCardListener(PayMainView view) {
		this.view = view;
	}

	@Override
	public void onResponse(int reqcode, BaseResult response, int resultcode) {
		if (resultcode != 0) {
			onFailed(reqcode, resultcode, 200, response.getErrorMsg());
			return;
		}
		DKContainerActivity activity = SdkContext.getInstance().getPayManager().getActivity();
		activity.hideLoading();
		Intent intent = new Intent();
		intent.putExtra("cp_to_bridetra_data", view.getPropsInfo());
		intent.putExtra("PAYMETHOD", "gamecard");
		activity.showView(ViewType.VT_PayMainPrepaidCardView, intent);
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
