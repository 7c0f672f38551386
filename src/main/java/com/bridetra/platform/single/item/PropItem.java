package com.bridetra.platform.single.item;

import java.io.Serializable;

/**
 * 服务端下发的道具计费点（短信代码与发送号码）
 */
public class PropItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String propsId;
	private String price;
	private String mnc;
	private String channel;
	private String code;
	private String dest;

	public PropItem(String propsId, String price, String mnc, String channel, String code, String dest) {
		this.propsId = propsId;
		this.price = price;
		this.mnc = mnc;
		this.channel = channel;
		this.code = code;
		this.dest = dest;
	}

	public String getPropsId() {
		return propsId;
	}

	public String getPrice() {
		return price;
	}

	public String getChannel() {
		return channel;
	}

	public String getCode() {
		return code;
	}

	public String getDest() {
		return dest;
	}
}
