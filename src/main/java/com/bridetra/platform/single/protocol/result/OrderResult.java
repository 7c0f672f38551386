package com.bridetra.platform.single.protocol.result;

public class OrderResult extends BaseResult {
	private String orderId;
	private int orderStatus;
	private int orderPrice;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderPrice(int orderPrice) {
		this.orderPrice = orderPrice;
	}
}
