package com.bridetra.platform.single.protocol.result;

public class BindResult extends BaseResult {
	private String bindId;

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}
}
