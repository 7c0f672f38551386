package com.bridetra.platform.single.pay.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridetra.platform.single.util.PreferenceUtil;

/**
 * 打开家长监护工程的页面
 */
class GuardianshipClickListener implements View.OnClickListener {

	private final PayMainView view;

	GuardianshipClickListener(PayMainView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		String url = PreferenceUtil.getInstance(v.getContext()).getString("parent_url");
		v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
