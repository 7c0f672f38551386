package com.bridetra.platform.single.item;

import com.bridetra.platform.single.protocol.result.BaseResult;

public class VerifyOpenResult extends BaseResult {
	private int needVerify;
	private int singleVerify;
	private int forceVerify;
	private int loginVerify;

	public void setNeedVerify(int needVerify) {
		this.needVerify = needVerify;
	}

	public void setSingleVerify(int singleVerify) {
		this.singleVerify = singleVerify;
	}

	public void setForceVerify(int forceVerify) {
		this.forceVerify = forceVerify;
	}

	public void setLoginVerify(int loginVerify) {
		this.loginVerify = loginVerify;
	}
}
