package com.bridetra.platform.single.bdpass;

import com.bridetra.platform.single.protocol.result.BaseResult;

public class QuickPlayResult extends BaseResult {
	private String bdUserId;
	private String bdPToken;
	private String userName;

	public void setBdUserId(String bdUserId) {
		this.bdUserId = bdUserId;
	}

	public void setBdPToken(String bdPToken) {
		this.bdPToken = bdPToken;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
