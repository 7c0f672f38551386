package com.bridetra.platform.single.util;

import com.bridetra.platform.single.pay.main.PayMainView;

/**
 * 当前活动的支付主界面
 */
public class ActivePayView {
	public static PayMainView mainView;
}
