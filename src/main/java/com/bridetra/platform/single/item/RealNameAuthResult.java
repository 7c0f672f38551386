package com.bridetra.platform.single.item;

import com.bridetra.platform.single.protocol.result.BaseResult;

public class RealNameAuthResult extends BaseResult {
	private String isRealNameAuth;
	private String userIdCard;
	private String userPhoneNum;
	private String userRealName;
	private String certificationType;
	private String isEnterCashier;
	private String comment;
	private String title;

	public void setIsRealNameAuth(String isRealNameAuth) {
		this.isRealNameAuth = isRealNameAuth;
	}

	public void setUserIdCard(String userIdCard) {
		this.userIdCard = userIdCard;
	}

	public void setUserPhoneNum(String userPhoneNum) {
		this.userPhoneNum = userPhoneNum;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public void setCertificationType(String certificationType) {
		this.certificationType = certificationType;
	}

	public void setIsEnterCashier(String isEnterCashier) {
		this.isEnterCashier = isEnterCashier;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
