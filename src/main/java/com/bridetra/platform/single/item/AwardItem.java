package com.bridetra.platform.single.item;

public class AwardItem {
	private int type;
	private int needVerifyCode;
	private String description;
	private String code;

	public void setType(int type) {
		this.type = type;
	}

	public void setNeedVerifyCode(int needVerifyCode) {
		this.needVerifyCode = needVerifyCode;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
