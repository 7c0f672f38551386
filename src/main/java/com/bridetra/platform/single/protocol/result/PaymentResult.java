package com.bridetra.platform.single.protocol.result;

public class PaymentResult extends BaseResult {
	private boolean needVerifyCode;
	private String verifyCode;
	private String paymentResult;
	private String orderId;

	public void setNeedVerifyCode(boolean needVerifyCode) {
		this.needVerifyCode = needVerifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setPaymentResult(String paymentResult) {
		this.paymentResult = paymentResult;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
