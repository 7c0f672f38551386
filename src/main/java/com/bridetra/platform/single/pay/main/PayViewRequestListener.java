package com.bridetra.platform.single.pay.main;

import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.net.HttpCallback;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.ui.DKContainerActivity;
import com.bridetra.platform.single.util.ResponseHandler;

/**
 * 收银台发出的请求：出错时收起载入框并提示，成功的结果交给子类
 */
abstract class PayViewRequestListener implements HttpCallback {

	protected final PayMainView view;

	PayViewRequestListener(PayMainView view) {
		this.view = view;
	}

	protected abstract void onSuccess(DKContainerActivity activity, BaseResult response);

	@Override
	public void onResponse(int reqcode, BaseResult response, int resultcode) {
		if (resultcode != 0) {
			onFailed(reqcode, resultcode, 200, response.getErrorMsg());
			return;
		}
		onSuccess(SdkContext.getInstance().getPayManager().getActivity(), response);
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
