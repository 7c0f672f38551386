package com.bridetra.platform.single.item;

public class BindCardItem {
	private String bindId;
	private String cardLast;
	private String cardName;
	private String payType;
	private int cardType;

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public String getBindId() {
		return bindId;
	}

	public void setCardLast(String cardLast) {
		this.cardLast = cardLast;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}
}
