package com.bridetra.platform.single.ui;

import android.content.Context;

import java.io.Serializable;

/**
 * 一笔支付订单
 */
public class PayOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	public String payChannel;
	public String orderId;
	public String productId;
	public String propsName;
	public String title;
	public String userdata;
	/** 折扣订单的订单号前缀，如 DK90DK */
	public String orderPrefix;
	public String payType;
	public String price;
	private String originalPrice;
	public long createTime;

	public PayOrder(Context context) {
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}
}
