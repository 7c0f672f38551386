package com.bridetra.platform.single.item;

/**
 * 一次充值的结果，回传给游戏
 */
public class DKOrderInfoData {
	private String dkOrderId;
	private DKOrderPayChannelData dkOrderPayChannel;
	private DKOrderStatus dkOrderStatus;
	private String payChannelString;
	private String dkOrderPrice;
	private String dkOrderPriceOriginal;
	private String dkOrderProductId;

	public void setDkOrderId(String dkOrderId) {
		this.dkOrderId = dkOrderId;
	}

	public String getDkOrderId() {
		return dkOrderId;
	}

	public void setDkOrderPayChannel(DKOrderPayChannelData dkOrderPayChannel) {
		this.dkOrderPayChannel = dkOrderPayChannel;
	}

	public DKOrderPayChannelData getDkOrderPayChannel() {
		return dkOrderPayChannel;
	}

	public void setDkOrderStatus(DKOrderStatus dkOrderStatus) {
		this.dkOrderStatus = dkOrderStatus;
	}

	public DKOrderStatus getDkOrderStatus() {
		return dkOrderStatus;
	}

	public void setPayChannelString(String payChannelString) {
		this.payChannelString = payChannelString;
	}

	public String getPayChannelString() {
		return payChannelString;
	}

	public void setDkOrderPrice(String dkOrderPrice) {
		this.dkOrderPrice = dkOrderPrice;
	}

	public String getDkOrderPrice() {
		return dkOrderPrice;
	}

	public void setDkOrderPrice_Original(String dkOrderPriceOriginal) {
		this.dkOrderPriceOriginal = dkOrderPriceOriginal;
	}

	public String getDkOrderPrice_Original() {
		return dkOrderPriceOriginal;
	}

	public void setDkOrderProductId(String dkOrderProductId) {
		this.dkOrderProductId = dkOrderProductId;
	}

	public String getDkOrderProductId() {
		return dkOrderProductId;
	}
}
