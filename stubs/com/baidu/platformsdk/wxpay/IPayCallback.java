package com.baidu.platformsdk.wxpay;

// Stand-in for Baidu's WeChat pay plug-in callback (see BDPWXPaySDK).

public interface IPayCallback {
	void onCallback(int respCode, String respMsg);
}
