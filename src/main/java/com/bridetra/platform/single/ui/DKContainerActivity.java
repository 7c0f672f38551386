package com.bridetra.platform.single.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bridetra.platform.single.control.EventType;
import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.pay.main.PayMainView;
import com.bridetra.platform.single.pay.main.PrepaidCardView;
import com.bridetra.platform.single.util.PreferenceUtil;
import com.bridetra.platform.single.view.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付中心：承载支付界面，管理界面栈，把界面的事件交给支付路由
 */
public class DKContainerActivity extends Activity {

	/**
	 * 最近一笔订单
	 */
	public static class LastOrderStatus {
		public String channel;
	}

	public LastOrderStatus lastOrderStatus = new LastOrderStatus();
	/** 有上一笔订单时，第一个路由界面按上次的支付方式载入 */
	public boolean needLoad;

	private final SparseArray<BaseView> views = new SparseArray<BaseView>();
	private final List<BaseView> viewStack = new ArrayList<BaseView>();
	private BaseView currentView;
	private ProgressDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkContext.getInstance().getPayManager().setActivity(this);
		lastOrderStatus.channel = PreferenceUtil.getInstance(this).getString("last_order_channel");
		needLoad = !TextUtils.isEmpty(lastOrderStatus.channel);
		showView(ViewType.VT_PayMainBaseView, getIntent());
	}

	@Override
	protected void onDestroy() {
		hideLoading();
		if (SdkContext.getInstance().getPayManager().getActivity() == this) {
			SdkContext.getInstance().getPayManager().setActivity(null);
		}
		super.onDestroy();
	}

	public void showView(ViewType viewType, Object data) {
		BaseView view;
		if (viewType == ViewType.VT_PayMainPrepaidCardView) {
			view = new PrepaidCardView(this);
		} else {
			view = new PayMainView(this, viewType != ViewType.VT_PayMainBaseView);
		}
		views.put(view.getViewId(), view);
		currentView = view;
		view.initWithData(data);
		if (view.isShow()) {
			setContentView(view.getShowView());
			if (view.isAddViewStack()) {
				viewStack.add(view);
			}
		}
	}

	public BaseView getCurrentView() {
		return currentView;
	}

	/**
	 * 界面发出的事件交给支付路由
	 */
	public void sendEvent(ViewType viewFrom, EventType eventType, Object param, int viewId) {
		SdkContext.getInstance().getPayManager().getPayRouter().dispatch(viewFrom, eventType, param, viewId);
	}

	/**
	 * 支付流程的结果交给发起的界面，整数结果是出错的状态码
	 */
	public void deliverEvent(EventType eventType, Object param, int viewId) {
		BaseView view = views.get(viewId);
		if (view == null) {
			return;
		}
		if (param instanceof Integer) {
			view.onError(eventType, (Integer) param);
		} else {
			view.updateWithData(eventType, param);
		}
	}

	public void showLoading(String message) {
		hideLoading();
		loading = ProgressDialog.show(this, null, message);
	}

	public void hideLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}

	/**
	 * 关闭支付中心；未支付时告诉游戏支付已取消
	 */
	public void finishView(boolean paid) {
		if (!paid) {
			SdkContext.getInstance().getPayManager().getPayRouter().onRechargeResult(3014, null);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		if (viewStack.size() > 1) {
			viewStack.remove(viewStack.size() - 1);
			currentView = viewStack.get(viewStack.size() - 1);
			setContentView(currentView.getShowView());
		} else {
			finishView(false);
		}
	}
}
