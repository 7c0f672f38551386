/*
 * Sends one card-payment request for the view layer and routes the outcome back. startPay takes
 * the view type, event type, order data and session id. ET_UploadYeeCardPay posts to the order URL
 * (code 3), ET_StartYeeCardPay posts to the card recharge endpoint (code 5), and any other event
 * posts nothing. Replies go to the view as ET_UploadEndPay or ET_EndYeeCardPay with the same
 * session id, and failures go to the pay manager's handleEvent with the HTTP status.
 */
package com.bridetra.platform.single.pay;

import com.bridetra.platform.single.control.EventType;
import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.net.HttpCallback;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.util.Logger;

public class YeeCardPayHandler extends BasePayHandler implements HttpCallback {
	
	Logger logger = Logger.getLogger(getClass().getName());
	
	/**
	 * These fields hold the values of the latest startPay, so each instance serves one request at
	 * a time; a second call before the reply arrives would pair the first reply with the second
	 * call's event and session.
	 */
	private String orderData;
	private EventType eventType;
	private ViewType viewType;
	private int sessionId;
	
	@Override
	public void onFailed(int reqcode, int resultcode, int httpStatusCode, String errorMsg) {
		// An upload failure is reported under the upload event itself, while a start failure is
		// reported as ET_EndYeeCardPay.
		if (EventType.ET_UploadYeeCardPay == eventType)
		{
			SdkContext.getInstance().getPayManager().handleEvent(EventType.ET_UploadYeeCardPay, httpStatusCode, sessionId);
		}
		else if (EventType.ET_StartYeeCardPay == eventType)
		{
			SdkContext.getInstance().getPayManager().handleEvent(EventType.ET_EndYeeCardPay, httpStatusCode, sessionId);
		}
	}

	@Override
	public void onResponse(int reqcode, BaseResult response, int resultcode) {
		if (EventType.ET_UploadYeeCardPay == eventType)
		{
			SdkContext.getInstance().getPayManager().getActivity().sendEvent(viewType, EventType.ET_UploadEndPay, response, sessionId);
		}
		else if (EventType.ET_StartYeeCardPay == eventType)
		{
			SdkContext.getInstance().getPayManager().getActivity().sendEvent(viewType, EventType.ET_EndYeeCardPay, response, sessionId);
		}
	}

	@Override
	public void onProgress(long total, long current, int reqcode) {
		
	}

	@Override
	public void onCancel(HttpError cancelError, int reqcode) {
		
	}

	/**
	 * Argument order is view type, event type, order data and an Integer session id. The order
	 * data goes through toString, so any object is accepted.
	 */
	@Override
	public void startPay(Object... args) {
		viewType = (ViewType)args[0];
		eventType = (EventType)args[1];
		orderData = args[2].toString();
		sessionId = ((Integer)args[3]).intValue();
		if (EventType.ET_UploadYeeCardPay == eventType)
		{
			HttpClient.getInstance().post(MAKE_ORDER_URL, 3, orderData, this);
		}
		else if (EventType.ET_StartYeeCardPay == eventType)
		{
			HttpClient.getInstance().post("https://payserver.example/standalone/cardRecharge", 5, orderData, this);
		}

	}
	


}
