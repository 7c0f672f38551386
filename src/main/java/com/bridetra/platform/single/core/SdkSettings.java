package com.bridetra.platform.single.core;

import com.bridetra.platform.single.DKPlatformSettings;

/**
 * init 时游戏传入的设置，以及服务端下发的统计开关
 */
public class SdkSettings {

	private static SdkSettings instance;

	private DKPlatformSettings.SdkMode sdkMode;
	private boolean reportEnabled;

	public static synchronized SdkSettings getInstance() {
		if (instance == null) {
			instance = new SdkSettings();
		}
		return instance;
	}

	public DKPlatformSettings.SdkMode getSdkMode() {
		return sdkMode;
	}

	public void setSdkMode(DKPlatformSettings.SdkMode sdkMode) {
		this.sdkMode = sdkMode;
	}

	public boolean isReportEnabled() {
		return reportEnabled;
	}

	public void setReportEnabled(boolean reportEnabled) {
		this.reportEnabled = reportEnabled;
	}
}
