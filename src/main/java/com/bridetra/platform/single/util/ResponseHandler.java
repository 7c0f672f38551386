package com.bridetra.platform.single.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * 网络请求失败的提示
 */
public class ResponseHandler {

	public static void handleError(Activity activity, int reqcode, int resultcode, int httpStatusCode, String errorMsg) {
		Logger.getLogger("ResponseHandler").debug("request " + reqcode + " failed: " + resultcode + " " + httpStatusCode
				+ " " + errorMsg);
		if (activity != null && !activity.isFinishing()) {
			Toast.makeText(activity, ResourceUtil.getString(activity, "dk_payment_error_1001"), Toast.LENGTH_LONG).show();
		}
	}
}
