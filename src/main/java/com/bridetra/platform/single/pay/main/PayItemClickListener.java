package com.bridetra.platform.single.pay.main;

import android.view.View;

/**
 * 收银台上的一个支付方式
 */
class PayItemClickListener implements View.OnClickListener {

	private final PayMainView view;
	private final int index;

	PayItemClickListener(PayMainView view, int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		view.onPayMethodSelected(view.availableMethods.get(index));
	}
}
