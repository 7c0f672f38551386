package com.bridetra.platform.single.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bridetra.platform.single.util.ResourceUtil;

/**
 * 带一个主按钮和一个次按钮的确认框
 */
public class ConfirmDialog extends Dialog {

	public enum ButtonStyle {
		suggestion, notSuggestion
	}

	public ConfirmDialog(Activity activity) {
		super(activity);
		setContentView(ResourceUtil.getLayoutId(activity, "dk_dialog_confirm"));
	}

	public ConfirmDialog setMessage(String message) {
		((TextView) findViewById(ResourceUtil.getId(getContext(), "dk_dialog_tv_main"))).setText(message);
		return this;
	}

	public ConfirmDialog setNeutralButton(String text, View.OnClickListener listener, ButtonStyle style) {
		Button button = setButton("dk_dialog_btn1", text, listener);
		button.setTextColor(style == ButtonStyle.suggestion ? Color.BLACK : Color.GRAY);
		return this;
	}

	public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
		setButton("dk_dialog_btn2", text, listener);
		return this;
	}

	private Button setButton(String name, String text, View.OnClickListener listener) {
		Button button = (Button) findViewById(ResourceUtil.getId(getContext(), name));
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}
}
