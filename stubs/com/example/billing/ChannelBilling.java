package com.example.billing;

// Stand-in for the billing of the channels whose SDK the app does not name:
// Alipay, SMS/MDO, Wo reader, Wo shop, Tencent MM, YBK, quick pay and the card recharge server.
// Answers FAILED unless a test calls setAnswerPaid(true).

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ChannelBilling {

	public static final int PAID = 0;
	public static final int FAILED = 1;
	public static final int CANCELLED = 2;

	public interface Callback {
		void onResult(int code, String message);
	}

	private static boolean answerPaid;

	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static boolean isAnswerPaid() {
		return answerPaid;
	}

	public static void pay(Activity activity, String channel, String code, String orderId, String price, final Callback cb) {
		final int result = answerPaid ? PAID : FAILED;
		final String message = channel + " " + code + " order " + orderId + " (" + price + ") " + (answerPaid ? "paid" : "not paid");
		Log.i("ChannelBilling", message);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				cb.onResult(result, message);
			}
		});
	}
}
