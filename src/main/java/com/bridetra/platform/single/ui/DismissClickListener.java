package com.bridetra.platform.single.ui;

import android.view.View;

import com.bridetra.platform.single.stat.StatReporter;
import com.bridetra.platform.single.pay.main.DialogHolder;
import com.bridetra.platform.single.util.Constants;

/**
 * 关闭对话框；未传入文本时先上报一次事件
 */
public class DismissClickListener implements View.OnClickListener {

	private final DialogHolder dialogHolder;
	private final String text;

	public DismissClickListener(String text, DialogHolder dialogHolder) {
		this.text = text;
		this.dialogHolder = dialogHolder;
	}

	public void onClick(View view) {
		if (text == null) {
			StatReporter.getInstance().report(Constants.DISMISS_EVENT, "", "", 2);
		}
		dialogHolder.getDialog().dismiss();
	}
}
