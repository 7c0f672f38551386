package com.bridetra.platform.single.item;

import java.io.Serializable;

/**
 * 移动游戏币卡计费代码
 */
public class DKCMYBKData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;

	public DKCMYBKData(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
