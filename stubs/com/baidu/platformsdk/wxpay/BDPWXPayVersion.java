package com.baidu.platformsdk.wxpay;

// Stand-in for the version info of Baidu's WeChat pay plug-in (see BDPWXPaySDK).

public class BDPWXPayVersion {

	private final int plugInVersion;

	BDPWXPayVersion(int plugInVersion) {
		this.plugInVersion = plugInVersion;
	}

	// 0: plug-in not installed
	public int getWeiXinPlugInVersion() {
		return plugInVersion;
	}
}
