package com.bridetra.platform.single.item;

import java.io.Serializable;

/**
 * 联通沃商店计费代码
 */
public class DKCpWoStoreData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;

	public DKCpWoStoreData(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
