package com.bridetra.platform.single.pay.main;

import android.view.View;

import com.bridetra.platform.single.control.EventType;
import com.bridetra.platform.single.control.ViewType;

/**
 * 短信确认界面的支付方式下拉框：话费支付与其他支付方式之间切换
 */
class DropdownListener implements View.OnClickListener {

	private final PayMainView view;

	DropdownListener(PayMainView view) {
		this.view = view;
		view.findViewById(view.getResId("dk_pay_dropdown")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		view.updateWithData(view.mViewType != ViewType.VT_PayMainOtherView ? EventType.ET_TransverseToOther
				: EventType.ET_TransverseToSMS, null);
	}
}
