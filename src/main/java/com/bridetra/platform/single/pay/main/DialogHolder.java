package com.bridetra.platform.single.pay.main;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bridetra.platform.single.stat.StatReporter;
import com.bridetra.platform.single.ui.DismissClickListener;
import com.bridetra.platform.single.util.ResourceUtil;

/**
 * 支付中心的提示对话框
 */
public class DialogHolder {

	private final Context context;
	private String title;
	private String content;
	private String buttonText;
	private View.OnClickListener listener;
	private boolean cancelable;
	private String tag;
	private Dialog dialog;

	private DialogHolder(Context context) {
		this.context = context;
	}

	public static DialogHolder getInstance(Context context) {
		return new DialogHolder(context);
	}

	public DialogHolder setContent(String title, String content, String buttonText, View.OnClickListener listener,
			boolean cancelable, String tag) {
		this.title = title;
		this.content = content;
		this.buttonText = buttonText;
		this.listener = listener;
		this.cancelable = cancelable;
		this.tag = tag;
		return this;
	}

	/**
	 * 显示对话框；没有按钮监听时按钮关闭对话框，标题栏返回键关闭前先上报
	 */
	public Dialog create() {
		dialog = new Dialog(context);
		dialog.setContentView(ResourceUtil.getLayoutId(context, "dk_layout_dialog"));
		dialog.setCancelable(cancelable);
		((TextView) dialog.findViewById(ResourceUtil.getId(context, "dk_dialog_title"))).setText(title);
		((TextView) dialog.findViewById(ResourceUtil.getId(context, "dk_dialog_tv_main"))).setText(content);
		Button button = (Button) dialog.findViewById(ResourceUtil.getId(context, "dk_dialog_btn2"));
		button.setText(buttonText);
		button.setOnClickListener(listener != null ? listener : new DismissClickListener(buttonText, this));
		dialog.findViewById(ResourceUtil.getId(context, "dkMainHeadBack"))
				.setOnClickListener(new DismissClickListener(null, this));
		StatReporter.getInstance().report("dialog_show", tag, "", 1);
		dialog.show();
		return dialog;
	}

	public Dialog getDialog() {
		return dialog;
	}
}
