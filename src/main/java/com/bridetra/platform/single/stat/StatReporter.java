package com.bridetra.platform.single.stat;

import com.bridetra.platform.single.util.Logger;

/**
 * 支付中心的行为统计
 */
public class StatReporter {

	private static StatReporter instance;

	private final Logger logger = Logger.getLogger("DKStat");

	public static synchronized StatReporter getInstance() {
		if (instance == null) {
			instance = new StatReporter();
		}
		return instance;
	}

	public void report(String event, String value, String extra, int type) {
		logger.debug(event + " " + value + " " + extra + " " + type);
	}
}
