package com.bridetra.platform.single.config;

import android.content.Context;

import com.bridetra.platform.single.item.PropItem;
import com.bridetra.platform.single.protocol.result.ConfigResult;
import com.bridetra.platform.single.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端下发的商户配置与道具短信代码
 */
public class ConfigManager {

	private static List<PropItem> props = new ArrayList<PropItem>();

	private final PreferenceUtil prefs;

	private ConfigManager(Context context) {
		prefs = PreferenceUtil.getInstance(context);
	}

	public static ConfigManager getInstance(Context context) {
		return new ConfigManager(context);
	}

	public void save(ConfigResult result) {
		prefs.putInt("merchant_id", result.getMerchantId());
	}

	public int getMerchantId() {
		return prefs.getInt("merchant_id", 0);
	}

	public void setProps(List<PropItem> items) {
		props = items;
	}

	/**
	 * 道具编号与价格都对上的短信计费代码
	 */
	public PropItem findProp(String propsId, String price) {
		for (PropItem item : props) {
			if (item.getPropsId().equals(propsId) && item.getPrice().equals(price)) {
				return item;
			}
		}
		return null;
	}
}
