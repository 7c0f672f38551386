package com.bridetra.platform.single.item;

import java.io.Serializable;

/**
 * 移动游戏基地计费参数
 */
public class DKCMGBData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String billingIndex;
	private String cpParam;
	private int propsType;
	private boolean repeated;
	private boolean userSms;

	public DKCMGBData(String billingIndex, String cpParam, int propsType, boolean repeated, boolean userSms) {
		this.billingIndex = billingIndex;
		this.cpParam = cpParam;
		this.propsType = propsType;
		this.repeated = repeated;
		this.userSms = userSms;
	}

	public String getBillingIndex() {
		return billingIndex;
	}

	public String getCpParam() {
		return cpParam;
	}

	public int getPropsType() {
		return propsType;
	}

	public boolean isRepeated() {
		return repeated;
	}

	public boolean isUserSms() {
		return userSms;
	}
}
