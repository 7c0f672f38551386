package com.bridetra.platform.single.protocol.result;

public class OrderResponse extends BaseResult {
	private int orderStatus;

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getOrderStatus() {
		return orderStatus;
	}
}
