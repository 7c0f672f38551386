package com.bridetra.platform.single.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridetra.platform.single.util.ResourceUtil;

/**
 * 自定义布局的提示
 */
public class CustomToast {

	private Context context;
	private String text;
	private long duration;
	private View view;

	public void init(Context context, String text, long duration) {
		this.context = context;
		this.text = text;
		this.duration = duration;
	}

	public void setView(View view) {
		this.view = view;
	}

	public void show() {
		Toast toast = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		if (view != null) {
			((TextView) view.findViewById(ResourceUtil.getId(context, "dk_toast_content"))).setText(text);
			toast.setView(view);
		}
		toast.show();
	}
}
