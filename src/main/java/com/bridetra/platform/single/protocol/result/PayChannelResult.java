package com.bridetra.platform.single.protocol.result;

public class PayChannelResult extends BaseResult {
	private int mm;
	private int mmDmax;
	private int gbSdk;
	private int gbSdkDmax;
	private int ybkcm;
	private int ybkcmDmax;
	private int quickPlayed;
	private String payOrder;
	private String payOrderDiscount;
	private String payShow;
	private String payShowSecond;

	public void setMm(int mm) {
		this.mm = mm;
	}

	public void setMmDmax(int mmDmax) {
		this.mmDmax = mmDmax;
	}

	public void setGbSdk(int gbSdk) {
		this.gbSdk = gbSdk;
	}

	public void setGbSdkDmax(int gbSdkDmax) {
		this.gbSdkDmax = gbSdkDmax;
	}

	public void setYbkcm(int ybkcm) {
		this.ybkcm = ybkcm;
	}

	public void setYbkcmDmax(int ybkcmDmax) {
		this.ybkcmDmax = ybkcmDmax;
	}

	public void setQuickPlayed(int quickPlayed) {
		this.quickPlayed = quickPlayed;
	}

	public void setPayOrder(String payOrder) {
		this.payOrder = payOrder;
	}

	public String getPayOrder() {
		return payOrder;
	}

	public void setPayOrderDiscount(String payOrderDiscount) {
		this.payOrderDiscount = payOrderDiscount;
	}

	public void setPayShow(String payShow) {
		this.payShow = payShow;
	}

	public void setPayShowSecond(String payShowSecond) {
		this.payShowSecond = payShowSecond;
	}
}
