package com.bridetra.platform.single.pay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridetra.platform.single.stat.StatReporter;
import com.bridetra.platform.single.ui.DKContainerActivity;
import com.bridetra.platform.single.util.PreferenceUtil;
import com.bridetra.platform.single.view.ConfirmDialog;

/**
 * 安装或升级微信支付插件：打开插件下载地址
 */
class InstallClickListener implements View.OnClickListener {

	private final WeixinPayHandler handler;
	private final ConfirmDialog dialog;
	private final boolean install;

	InstallClickListener(WeixinPayHandler handler, ConfirmDialog dialog, boolean install) {
		this.handler = handler;
		this.dialog = dialog;
		this.install = install;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		StatReporter.getInstance().report(install ? "statistics_wechatpay_install" : "statistics_wechatpay_update",
				null, null, 1);
		String url = PreferenceUtil.getInstance(handler.activity).getString("paytools_url");
		handler.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		((DKContainerActivity) handler.activity).hideLoading();
	}
}
