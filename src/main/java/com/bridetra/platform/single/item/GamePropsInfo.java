package com.bridetra.platform.single.item;

import java.io.Serializable;

/**
 * 游戏传入的道具信息
 */
public class GamePropsInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String propsId;
	private String price;
	private String title;
	private String userdata;
	private String thirdPay;

	public GamePropsInfo(String propsId, String price, String title, String userdata) {
		this.propsId = propsId;
		this.price = price;
		this.title = title;
		this.userdata = userdata;
	}

	public String getPropsId() {
		return propsId;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getUserdata() {
		return userdata;
	}

	public void setThirdPay(String thirdPay) {
		this.thirdPay = thirdPay;
	}

	public String getThirdPay() {
		return thirdPay;
	}
}
