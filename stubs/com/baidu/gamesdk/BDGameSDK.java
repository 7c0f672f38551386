package com.baidu.gamesdk;

// Stand-in for Baidu's game SDK behind DKPlatform: sign-in and the game service (ads, pause, exit).
// No account is signed in unless a test calls signIn(uid); login then answers RESULT_LOGIN_FAIL.

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BDGameSDK {

	public static final int RESULT_OK = 0;
	public static final int RESULT_LOGIN_FAIL = -20;
	public static final int RESULT_CANCEL = -30;

	public interface ResultListener {
		void onResult(int code, String data);
	}

	private static String loginUid;
	static String appPackage;

	// test hook: the account the player has signed in with
	public static void signIn(String uid) {
		loginUid = uid;
	}

	public static void init(Context context) {
		appPackage = context.getPackageName();
		Log.i("BDGameSDK", "init " + appPackage);
	}

	public static void login(Activity activity, ResultListener listener) {
		answerLogin(listener);
	}

	// switching keeps the account that is signed in
	public static void changeAccount(Activity activity, ResultListener listener) {
		answerLogin(listener);
	}

	public static boolean isLogined() {
		return loginUid != null && loginUid.length() > 0;
	}

	public static String getLoginUid() {
		return isLogined() ? loginUid : "";
	}

	public static void initAds(Activity activity, ResultListener listener) {
		answer(listener, RESULT_OK, "");
	}

	public static void pause(Activity activity, ResultListener listener) {
		answer(listener, RESULT_OK, "");
	}

	// the player confirms leaving the game
	public static void exit(Activity activity, ResultListener listener) {
		answer(listener, RESULT_OK, "");
	}

	private static void answerLogin(ResultListener listener) {
		if (isLogined()) {
			answer(listener, RESULT_OK, loginUid);
		} else {
			answer(listener, RESULT_LOGIN_FAIL, "");
		}
	}

	private static void answer(final ResultListener listener, final int code, final String data) {
		Log.i("BDGameSDK", "result " + code + " " + data);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(code, data);
			}
		});
	}
}
