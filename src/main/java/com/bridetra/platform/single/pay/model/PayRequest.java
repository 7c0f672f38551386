package com.bridetra.platform.single.pay.model;

import com.bridetra.platform.single.ui.PayOrder;

/**
 * 确认支付时交给支付流程的订单与渠道
 */
public class PayRequest {

	private PayOrder order;
	private ChannelViewValue channelValue;

	public PayOrder getOrder() {
		return order;
	}

	public void setOrder(PayOrder order) {
		this.order = order;
	}

	public ChannelViewValue getChannelValue() {
		return channelValue;
	}

	public void setChannelValue(ChannelViewValue channelValue) {
		this.channelValue = channelValue;
	}
}
