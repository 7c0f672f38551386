package com.baidu.platformsdk.wxpay;

// Stand-in for Baidu's WeChat pay plug-in (BDPWXPaySDK).
// The plug-in is not installed (version 0) unless a test calls setPlugInVersion(..);
// pay answers 2 (failed) unless a test calls setAnswerPaid(true). 0 = paid, 3 = cancelled by the user.

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BDPWXPaySDK {

	private static int plugInVersion;
	private static boolean answerPaid;

	public static void setPlugInVersion(int version) {
		plugInVersion = version;
	}

	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static BDPWXPayVersion getBDPWXPayVersion(Activity activity) {
		return new BDPWXPayVersion(plugInVersion);
	}

	public static void pay(Activity activity, String payInfo, final IPayCallback callback) {
		final int code = answerPaid ? 0 : 2;
		final String msg = answerPaid ? "支付成功" : "支付失败";
		Log.i("BDPWXPaySDK", "pay " + payInfo + " -> " + code);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCallback(code, msg);
			}
		});
	}
}
