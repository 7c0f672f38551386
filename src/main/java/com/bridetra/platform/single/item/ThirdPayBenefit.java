package com.bridetra.platform.single.item;

public class ThirdPayBenefit {
	private String channel;
	private String content;
	private String discount;
	private String extra;
	private String freeq;
	private String uploadKey;
	private String validTime;

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setFreeq(String freeq) {
		this.freeq = freeq;
	}

	public void setUploadKey(String uploadKey) {
		this.uploadKey = uploadKey;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}
}
