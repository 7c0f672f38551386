package com.bridetra.platform.single.item;

import java.io.Serializable;

/**
 * 移动 MM 计费参数
 */
public class DKCMMMData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mmId;
	private String mmKey;
	private String paycode;
	private int skin;
	private String userdata;

	public DKCMMMData(String mmId, String mmKey, String paycode, int skin, String userdata) {
		this.mmId = mmId;
		this.mmKey = mmKey;
		this.paycode = paycode;
		this.skin = skin;
		this.userdata = userdata;
	}

	public String getMMid() {
		return mmId;
	}

	public String getMMkey() {
		return mmKey;
	}

	public String getPaycode() {
		return paycode;
	}

	public int getSKIN() {
		return skin;
	}

	public String getUserdata() {
		return userdata;
	}
}
