package com.bridetra.platform.single.pay.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下家长监护链接时变暗
 */
class GuardianshipTouchListener implements View.OnTouchListener {

	private final PayMainView view;

	GuardianshipTouchListener(PayMainView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			v.setAlpha(event.getAction() == MotionEvent.ACTION_DOWN ? 0.5f : 1f);
		}
		return false;
	}
}
