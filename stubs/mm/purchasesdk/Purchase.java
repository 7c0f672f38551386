package mm.purchasesdk;

// Stand-in for the China Mobile MM purchase SDK (Purchase).
// Orders answer a failure code unless a test calls setAnswerPaid(true).

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {

	static final String INIT_OK = "100";
	static final String ORDER_OK = "1030000";
	static final String ORDER_FAILED = "401";

	private static Purchase instance;
	private static boolean answerPaid;
	private static int orderCount;

	private String appId;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static String getReason(String code) {
		if (INIT_OK.equals(code)) {
			return "初始化成功";
		}
		if (ORDER_OK.equals(code)) {
			return "订购成功";
		}
		if (ORDER_FAILED.equals(code)) {
			return "订购失败，计费未完成";
		}
		return "未知错误(" + code + ")";
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void setAppInfo(String appId, String appKey, int skin) {
		this.appId = appId;
	}

	public void init(Context context, final OnPurchaseListener listener) {
		Log.i("Purchase", "init " + appId);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(Context context, String paycode, int count, String userdata, boolean needInput, final OnPurchaseListener listener) {
		final String code;
		final HashMap<String, String> map;
		if (answerPaid) {
			code = ORDER_OK;
			map = new HashMap<String, String>();
			map.put("OrderId", "MM" + (++orderCount));
			map.put("TradeID", UUID.randomUUID().toString().replace("-", ""));
			map.put("Paycode", paycode);
		} else {
			code = ORDER_FAILED;
			map = null;
		}
		Log.i("Purchase", "order " + appId + " paycode=" + paycode + " x" + count + " userdata=" + userdata + " -> " + code);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(code, map);
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
