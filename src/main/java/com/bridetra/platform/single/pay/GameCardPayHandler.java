package com.bridetra.platform.single.pay;

import com.bridetra.platform.single.control.EventType;
import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.net.HttpCallback;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.protocol.result.BaseResult;

/**
 * 游戏卡支付：先提交订单，再用卡号卡密充值，结果都回到充值卡界面
 */
public class GameCardPayHandler extends BasePayHandler implements HttpCallback {

	private EventType eventType;
	private ViewType viewType;
	private int sessionId;

	@Override
	public void startPay(Object... args) {
		viewType = (ViewType) args[0];
		eventType = (EventType) args[1];
		sessionId = ((Integer) args[3]).intValue();
		if (EventType.ET_UploadGameCardPay == eventType) {
			HttpClient.getInstance().post(MAKE_ORDER_URL, 3, args[2].toString(), this);
		} else {
			HttpClient.getInstance().post("https://payserver.example/standalone/cardRecharge", 5, args[2].toString(), this);
		}
	}

	private EventType endEvent() {
		return EventType.ET_UploadGameCardPay == eventType ? EventType.ET_UploadGameCardPayEnd : EventType.ET_EndGameCardPay;
	}

	@Override
	public void onResponse(int reqcode, BaseResult response, int resultcode) {
		SdkContext.getInstance().getPayManager().getActivity().sendEvent(viewType, endEvent(), response, sessionId);
	}

	@Override
	public void onFailed(int reqcode, int resultcode, int httpStatusCode, String errorMsg) {
		SdkContext.getInstance().getPayManager().handleEvent(endEvent(), httpStatusCode, sessionId);
	}

	@Override
	public void onProgress(long total, long current, int reqcode) {
	}

	@Override
	public void onCancel(HttpError cancelError, int reqcode) {
	}
}
