package com.bridetra.platform.single.common.channel;

import android.content.Context;

import com.bridetra.platform.single.config.ConfigManager;
import com.bridetra.platform.single.config.PriceConfig;
import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.core.SdkManager;
import com.bridetra.platform.single.item.DKCMGBData;
import com.bridetra.platform.single.item.DKCMMMData;
import com.bridetra.platform.single.item.DKCMMdoData;
import com.bridetra.platform.single.item.DKCMYBKData;
import com.bridetra.platform.single.item.PropItem;
import com.bridetra.platform.single.pay.model.ChannelViewValue;
import com.bridetra.platform.single.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 为道具选择计费渠道：游戏传入的基地、MM、YBK 数据优先，其次是服务端下发的道具短信代码，
 * 都没有时只能用三方支付
 */
public class ChannelResolver {

	private String[] thirdPayMethods;
	private String sessionToken;
	private String sessionExtra;

	public ChannelViewValue resolve(String propsId, String price, DKCMMdoData mdoData, DKCMMMData mmData,
			DKCMGBData gbData, DKCMYBKData ybkData, String thirdPay) {
		Context context = SdkManager.getInstance().getContext();
		ChannelViewValue value = resolveOther(price);
		thirdPayMethods = value.getChannelList().toArray(new String[0]);
		sessionToken = RandomUtil.randomString(16);
		sessionExtra = thirdPay;

		PropItem prop = ConfigManager.getInstance(context).findProp(propsId, price);
		if (gbData != null) {
			value.setViewType(ViewType.VT_PayCMGBView);
			value.setChannel("gb_sdk");
			value.setBillingData(gbData);
		} else if (mmData != null) {
			value.setViewType(ViewType.VT_PayCMMMView);
			value.setChannel("mm");
			value.setCmmmData(mmData);
		} else if (ybkData != null) {
			value.setViewType(ViewType.VT_PayYBKView);
			value.setChannel("ybkcm");
			value.setChannelData(new ChannelViewValue.ChannelData(ybkData.getCode()));
		} else if (prop != null) {
			if ("cu_woshop".equals(prop.getChannel())) {
				value.setViewType(ViewType.VT_PayCPWoShopView);
			} else if ("cu_woread".equals(prop.getChannel())) {
				value.setViewType(ViewType.VT_PayWoReadView);
			} else {
				value.setViewType(ViewType.VT_PayMainSMSView);
			}
			value.setChannel(prop.getChannel());
			value.setChannelData(new ChannelViewValue.ChannelData(prop.getCode()));
		}
		return value;
	}

	/**
	 * 不走短信，只用三方支付
	 */
	public ChannelViewValue resolveOther(String price) {
		Context context = SdkManager.getInstance().getContext();
		PriceConfig priceConfig = PriceConfig.getInstance(context);
		List<String> methods = priceConfig.getPayOrder();
		if (!DKCMMdoData.isCardgameFlag()) {
			// 游戏卡只对卡牌类游戏开放
			methods.remove("gamecard");
		}
		ChannelViewValue value = new ChannelViewValue();
		value.setViewType(ViewType.VT_PayMainOtherView);
		value.setChannel("");
		value.setChannelList(new ArrayList<String>(methods));
		value.setPriceInfo(price);
		value.setYeepayEnabled(priceConfig.isYeepayEnabled());
		return value;
	}

	public String[] getThirdPayMethods() {
		return thirdPayMethods;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public String getSessionExtra() {
		return sessionExtra;
	}
}
