package com.bridetra.platform.single.core;

/**
 * 服务端下发的统计开关
 */
public class SdkSettings {

	private static SdkSettings instance;

	private boolean reportEnabled;

	public static synchronized SdkSettings getInstance() {
		if (instance == null) {
			instance = new SdkSettings();
		}
		return instance;
	}

	public boolean isReportEnabled() {
		return reportEnabled;
	}

	public void setReportEnabled(boolean reportEnabled) {
		this.reportEnabled = reportEnabled;
	}
}
