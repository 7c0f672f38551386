package com.bridetra.platform.single.item;

import java.io.Serializable;

/**
 * 移动 MDO 短信计费参数
 */
public class DKCMMdoData implements Serializable {
	private static final long serialVersionUID = 1L;

	private static boolean cardgameFlag;

	public static void setCardgameFlag(boolean flag) {
		cardgameFlag = flag;
	}

	public static boolean isCardgameFlag() {
		return cardgameFlag;
	}
}
