package com.bridetra.platform.single.protocol.result;

public class AccountInfoResult extends BaseResult {
	public static final String KEY_STATE = "state";
	public static final String KEY_ACCOUNT_INFO = "accountinfo";

	private int state;
	private String accountInfo;

	public void setState(int state) {
		this.state = state;
	}

	public void setAccountInfo(String accountInfo) {
		this.accountInfo = accountInfo;
	}
}
