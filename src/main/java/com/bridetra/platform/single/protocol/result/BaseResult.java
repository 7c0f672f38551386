package com.bridetra.platform.single.protocol.result;

public class BaseResult {
	public static final String KEY_ERROR_CODE = "errorcode";
	public static final String KEY_ERROR_MSG = "errormsg";
	public static final String KEY_ACCEPT_TIME = "accept_time";
	public static final String KEY_TAG = "tag";

	private int errorCode;
	private String errorMsg;
	private String acceptTime;
	private int tag;

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}
}
