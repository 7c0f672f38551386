package com.bridetra.platform.single.view;

import android.content.Context;
import android.view.ViewGroup;

import com.bridetra.platform.single.control.EventType;

/**
 * 支付中心里的一个界面
 */
public abstract class BaseView {

	private static int nextViewId = 1;

	protected Context mContext;
	protected ViewGroup mShowView;

	private final int viewId = nextViewId++;
	private boolean show = true;
	private boolean addViewStack = true;

	public BaseView(Context context) {
		this.mContext = context;
	}

	public abstract void initWithData(Object data);

	public abstract void updateWithData(EventType eventType, Object values);

	public abstract void onError(EventType eventType, int code);

	public int getViewId() {
		return viewId;
	}

	public ViewGroup getShowView() {
		return mShowView;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public boolean isAddViewStack() {
		return addViewStack;
	}

	public void setAddViewStack(boolean addViewStack) {
		this.addViewStack = addViewStack;
	}
}
