package com.bridetra.platform.single.pay.main;

/**
 * 支付方式多于三种时，收银台上可以展开的支付方式
 */
class OtherPayItemClickListener extends PayItemClickListener {

	OtherPayItemClickListener(PayMainView view, int index) {
		super(view, index);
	}
}
