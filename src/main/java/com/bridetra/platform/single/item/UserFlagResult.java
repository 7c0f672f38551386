package com.bridetra.platform.single.item;

import com.bridetra.platform.single.protocol.result.BaseResult;

public class UserFlagResult extends BaseResult {
	private String bdUid;

	public void setBdUid(String bdUid) {
		this.bdUid = bdUid;
	}
}
