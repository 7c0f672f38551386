package com.bridetra.platform.single.pay;

import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.bridetra.platform.single.control.EventType;
import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.item.DKOrderInfoData;

/**
 * 支付路由：打开支付中心，把界面事件交给各支付渠道，把支付结果交给游戏
 */
public interface PayRouter {

	void release();

	void startRecharge(int requestCode, IDKSDKCallBack callBack);

	void onRechargeResult(int requestCode, DKOrderInfoData orderInfo);

	void dispatch(ViewType viewFrom, EventType eventType, Object param, int from);
}
