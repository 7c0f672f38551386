package com.bridetra.platform.single.common.channel;

import com.bridetra.platform.single.config.PayChannels;
import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.item.DKCMGBData;
import com.bridetra.platform.single.item.DKCMMMData;
import com.bridetra.platform.single.item.DKCMMdoData;
import com.bridetra.platform.single.item.DKCMYBKData;
import com.bridetra.platform.single.pay.model.ChannelViewValue;

import java.util.Arrays;

/**
 * 上一笔订单用的是三方支付时，继续用那种支付方式
 */
public class LastChannelResolver extends ChannelResolver {

	public ChannelViewValue resolve(String propsId, String price, DKCMMdoData mdoData, DKCMMMData mmData,
			DKCMGBData gbData, DKCMYBKData ybkData, String thirdPay, String lastChannel) {
		ChannelViewValue value = resolve(propsId, price, mdoData, mmData, gbData, ybkData, thirdPay);
		if (Arrays.asList(PayChannels.CHANNEL_KEYS).contains(lastChannel)) {
			value.setViewType(ViewType.VT_PayMainOtherView);
			value.setChannel(lastChannel);
		}
		return value;
	}
}
