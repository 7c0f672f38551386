package com.bridetra.platform.single.util;

import android.widget.Toast;

import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.ui.DKContainerActivity;

/**
 * 三方快捷支付失败后的提示
 */
public class DialogUtil {

	public static void dismissLoading() {
		DKContainerActivity activity = SdkContext.getInstance().getPayManager().getActivity();
		if (activity != null) {
			activity.hideLoading();
		}
	}

	/**
	 * 提示改用微信支付
	 */
	public static void showWeixinDialog() {
		dismissLoading();
		DKContainerActivity activity = SdkContext.getInstance().getPayManager().getActivity();
		if (activity != null) {
			Toast.makeText(activity, "支付未成功，请使用微信支付", Toast.LENGTH_LONG).show();
		}
	}
}
