package com.bridetra.platform.single.pay;

import android.app.Activity;

import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.db.StatisticsReporter;
import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderPayChannelData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.item.GamePropsInfo;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.parser.OrderSigner;
import com.bridetra.platform.single.pay.model.PayRequest;
import com.bridetra.platform.single.ui.DKContainerActivity;
import com.bridetra.platform.single.ui.PayOrder;
import com.bridetra.platform.single.util.RandomUtil;
import com.bridetra.platform.single.util.StringUtils;

import com.example.billing.ChannelBilling;

/**
 * 支付渠道的入口。没有专门 SDK 的渠道都按同样的流程：提交订单，交给渠道计费，把结果交给支付路由
 */
public abstract class BasePayHandler {

	static final String MAKE_ORDER_URL = "https://payserver.example/standalone/makeOrder";

	public abstract void startPay(Object... args);

	public static PayOrder orderOf(GamePropsInfo propsInfo, String payChannel) {
		PayOrder order = new PayOrder(SdkContext.getInstance().getPayManager().getActivity());
		order.setPrice(propsInfo.getPrice());
		order.setTitle(propsInfo.getTitle());
		order.setProductId(propsInfo.getPropsId());
		order.propsName = propsInfo.getTitle();
		order.userdata = propsInfo.getUserdata();
		order.setPayChannel(payChannel);
		order.createTime = System.currentTimeMillis();
		return order;
	}

	static void bill(PayRequest request) {
		bill(request.getOrder(), request.getChannelValue().getChannelData().getCode());
	}

	public static void bill(final PayOrder order, String code) {
		DKContainerActivity activity = SdkContext.getInstance().getPayManager().getActivity();
		order.setOrderId((StringUtils.haveContent(order.orderPrefix) ? order.orderPrefix : "") + RandomUtil.randomString(15));
		HttpClient.getInstance().post(MAKE_ORDER_URL, 3, OrderSigner.getInstance().sign(order.payChannel, order.orderId,
				order.getPrice(), order.productId, order.propsName, order.title, order.userdata), null);
		StatisticsReporter.getInstance(activity).insertOrder(order);
		ChannelBilling.pay(activity, order.payChannel, code, order.orderId, order.getPrice(), new ChannelBilling.Callback() {
			@Override
			public void onResult(int code, String message) {
				onBilled(order, code);
			}
		});
	}

	/**
	 * 计费结果交给支付路由；支付成功时提交已支付的订单
	 */
	public static void onBilled(PayOrder order, int code) {
		DKOrderInfoData orderInfo = new DKOrderInfoData();
		orderInfo.setDkOrderPayChannel(DKOrderPayChannelData.DK_ORDER_CHANNEL_OTHER);
		orderInfo.setDkOrderId(order.orderId);
		orderInfo.setDkOrderPrice(order.getPrice());
		orderInfo.setDkOrderPrice_Original(order.getOriginalPrice());
		orderInfo.setDkOrderProductId(order.productId);
		orderInfo.setPayChannelString(order.payChannel);
		orderInfo.setDkOrderStatus(code == ChannelBilling.PAID ? DKOrderStatus.DK_ORDER_STATUS_SUCCESS
				: DKOrderStatus.DK_ORDER_STATUS_FAIL);
		int result = code == ChannelBilling.PAID ? 3010 : code == ChannelBilling.CANCELLED ? 3014 : 3011;
		if (result == 3010) {
			HttpClient.getInstance().post(MAKE_ORDER_URL, 3, OrderSigner.getInstance().signTagged(order.payChannel,
					order.orderId, order.getPrice(), order.productId, order.propsName, order.title, order.userdata), null);
		}
		DKContainerActivity activity = SdkContext.getInstance().getPayManager().getActivity();
		activity.hideLoading();
		SdkContext.getInstance().getPayManager().getPayRouter().onRechargeResult(result, orderInfo);
		if (result != 3011) {
			// 失败时由"购买未成功"对话框关闭支付中心
			activity.finish();
		}
	}
}
