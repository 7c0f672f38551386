package com.bridetra.platform.single.pay.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridetra.platform.single.control.EventType;
import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.core.SdkContext;
import com.bridetra.platform.single.item.GamePropsInfo;
import com.bridetra.platform.single.parser.OrderSigner;
import com.bridetra.platform.single.pay.BasePayHandler;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.protocol.result.OrderResult;
import com.bridetra.platform.single.ui.DKContainerActivity;
import com.bridetra.platform.single.ui.PayOrder;
import com.bridetra.platform.single.util.RandomUtil;
import com.bridetra.platform.single.util.ResourceUtil;

import com.example.billing.ChannelBilling;

/**
 * 充值卡界面：易宝充值卡或游戏卡，输入卡号卡密后先下单再充值
 */
public class PrepaidCardView extends BasePayView {

	private GamePropsInfo propsInfo;
	private String payMethod;
	private PayOrder order;
	private TextView cardNumberText;
	private TextView cardPasswordText;

	public PrepaidCardView(Context context) {
		super(context);
	}

	private boolean isGameCard() {
		return "gamecard".equals(payMethod);
	}

	@Override
	public void initWithData(Object data) {
		if (data instanceof Intent) {
			propsInfo = (GamePropsInfo) ((Intent) data).getSerializableExtra("cp_to_bridetra_data");
			payMethod = ((Intent) data).getStringExtra("PAYMETHOD");
		} else {
			propsInfo = (GamePropsInfo) data;
			payMethod = "yeepay";
		}
		mShowView = (ViewGroup) View.inflate(mContext,
				ResourceUtil.getLayoutId(mContext, "dk_payment_channel_rechargecard"), null);
		initTitleViews();
		((TextView) findViewById(getResId("dkMainHeadTitle"))).setText(isGameCard() ? "游戏卡" : "充值卡");
		((TextView) findViewById(getResId("dkTxtGoodsName"))).setText(propsInfo.getTitle());
		((TextView) findViewById(getResId("dkTxtGoodsPrice"))).setText(propsInfo.getPrice() + "元");
		cardNumberText = (TextView) findViewById(getResId("dk_et_card_number"));
		cardPasswordText = (TextView) findViewById(getResId("text_password"));
		findViewById(getResId("btn_gamecard_pay")).setOnClickListener(this);
	}

	/**
	 * 确认支付：先提交订单
	 */
	@Override
	public void onClick(View v) {
		order = BasePayHandler.orderOf(propsInfo, payMethod);
		order.setOrderId(RandomUtil.randomString(15));
		DKContainerActivity activity = SdkContext.getInstance().getPayManager().getActivity();
		activity.showLoading("正在购买,请耐心等待...");
		activity.sendEvent(mViewType, isGameCard() ? EventType.ET_UploadGameCardPay : EventType.ET_UploadYeeCardPay,
				OrderSigner.getInstance().sign(order.payChannel, order.orderId, order.getPrice(), order.productId,
						order.propsName, order.title, order.userdata), getViewId());
	}

	/**
	 * 订单提交后用卡充值，充值结果就是支付结果
	 */
	@Override
	public void updateWithData(EventType eventType, Object values) {
		BaseResult result = (BaseResult) values;
		if (eventType == EventType.ET_UploadEndPay || eventType == EventType.ET_UploadGameCardPayEnd) {
			if (result.getErrorCode() != 0) {
				BasePayHandler.onBilled(order, ChannelBilling.FAILED);
				return;
			}
			String recharge = "orderid=" + order.orderId + "&cardno=" + cardNumberText.getText() + "&cardpwd="
					+ cardPasswordText.getText() + "&cardtype=" + payMethod + "&price=" + order.getPrice();
			SdkContext.getInstance().getPayManager().getActivity().sendEvent(mViewType,
					isGameCard() ? EventType.ET_StartGameCardPay : EventType.ET_StartYeeCardPay, recharge, getViewId());
		} else {
			boolean paid = result.getErrorCode() == 0 && ((OrderResult) result).getOrderStatus() == 1;
			BasePayHandler.onBilled(order, paid ? ChannelBilling.PAID : ChannelBilling.FAILED);
		}
	}

	/**
	 * 网络出错，支付失败
	 */
	@Override
	public void onError(EventType eventType, int code) {
		BasePayHandler.onBilled(order, ChannelBilling.FAILED);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void setViewType() {
		this.mViewType = ViewType.VT_PayMainPrepaidCardView;
	}
}
