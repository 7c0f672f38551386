package com.bridetra.platform.single.core;

import android.app.Activity;
import android.content.Intent;

import com.bridetra.platform.single.control.EventType;
import com.bridetra.platform.single.item.DKCMGBData;
import com.bridetra.platform.single.item.DKCMMMData;
import com.bridetra.platform.single.item.DKCMMdoData;
import com.bridetra.platform.single.item.DKCMYBKData;
import com.bridetra.platform.single.item.DKCpWoStoreData;
import com.bridetra.platform.single.item.GamePropsInfo;
import com.bridetra.platform.single.pay.PayController;
import com.bridetra.platform.single.pay.PayRouter;
import com.bridetra.platform.single.ui.DKContainerActivity;

/**
 * 支付会话：游戏传入的道具与渠道数据、当前的支付中心界面和支付路由
 */
public class PayManager {

	private final PayRouter payRouter = new PayController();

	private DKContainerActivity activity;

	private Activity caller;
	private GamePropsInfo propsInfo;
	private DKCMMdoData mdoData;
	private DKCMMMData mmData;
	private DKCMGBData gbData;
	private DKCpWoStoreData woData;
	private DKCMYBKData ybkData;

	public void setPayData(Activity caller, GamePropsInfo propsInfo, DKCMMdoData mdoData, DKCMMMData mmData,
			DKCMGBData gbData, DKCpWoStoreData woData, DKCMYBKData ybkData) {
		this.caller = caller;
		this.propsInfo = propsInfo;
		this.mdoData = mdoData;
		this.mmData = mmData;
		this.gbData = gbData;
		this.woData = woData;
		this.ybkData = ybkData;
	}

	/**
	 * 打开支付中心
	 */
	public void showPayView() {
		Intent intent = new Intent(caller, DKContainerActivity.class);
		intent.putExtra("cp_to_bridetra_data", propsInfo);
		intent.putExtra("cm_mdo_data", mdoData);
		intent.putExtra("cm_mm_data", mmData);
		intent.putExtra("cm_gb_data", gbData);
		intent.putExtra("cu_wo_data", woData);
		intent.putExtra("cm_ybk_data", ybkData);
		caller.startActivity(intent);
	}

	/**
	 * 当前显示的支付中心
	 */
	public DKContainerActivity getActivity() {
		return activity;
	}

	public void setActivity(DKContainerActivity activity) {
		this.activity = activity;
	}

	public PayRouter getPayRouter() {
		return payRouter;
	}

	/**
	 * 把支付流程的结果交给编号为 viewId 的界面
	 */
	public void handleEvent(EventType eventType, Object param, int viewId) {
		if (activity != null) {
			activity.deliverEvent(eventType, param, viewId);
		}
	}
}
