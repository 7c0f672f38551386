package cn.cmgame.billing.api;

// Stand-in for China Mobile's game-base billing SDK (GameInterface).
// Answers unpaid (BILLING_RESULT_FAILED) unless a test calls setAnswerPaid(true).

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GameInterface {

	public static final int BILLING_RESULT_SUCCESS = 1;
	public static final int BILLING_RESULT_FAILED = 2;
	public static final int BILLING_RESULT_CANCELLED = 3;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	private static boolean answerPaid;
	static String gameName;

	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static void initializeApp(Activity activity) {
		initializeApp(activity, activity.getPackageName(), null, null, null, null);
	}

	public static void initializeApp(Activity activity, String gameName, String provider, String serviceTel, String gameClass, Object loginCallback) {
		GameInterface.gameName = gameName;
		Log.i("GameInterface", "initializeApp " + gameName + " provider=" + provider + " tel=" + serviceTel);
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex, String cpParam, IPayCallback callback) {
		bill("sms=" + useSms + " repeated=" + repeated, billingIndex, cpParam, callback);
	}

	public static void doBilling(Activity activity, int billingType, int propsType, String billingIndex, String cpParam, IPayCallback callback) {
		bill("type=" + billingType + " props=" + propsType, billingIndex, cpParam, callback);
	}

	private static void bill(String form, final String billingIndex, String cpParam, final IPayCallback callback) {
		final int code = answerPaid ? BILLING_RESULT_SUCCESS : BILLING_RESULT_FAILED;
		Log.i("GameInterface", "doBilling " + form + " " + billingIndex + " cpParam=" + cpParam + " -> " + code);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(code, billingIndex, null);
			}
		});
	}
}
