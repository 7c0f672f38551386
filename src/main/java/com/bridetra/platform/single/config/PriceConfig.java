package com.bridetra.platform.single.config;

import android.content.Context;
import android.text.TextUtils;

import com.bridetra.platform.single.protocol.result.PayToolsResult;
import com.bridetra.platform.single.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 服务端下发的三方支付方式、折扣与支付顺序
 */
public class PriceConfig {

	private final PreferenceUtil prefs;

	private PriceConfig(Context context) {
		prefs = PreferenceUtil.getInstance(context);
	}

	public static PriceConfig getInstance(Context context) {
		return new PriceConfig(context);
	}

	/**
	 * 保存 tag 147 的支付工具配置
	 */
	public void save(PayToolsResult result) {
		prefs.putString("third_pay_methods", TextUtils.join(",", result.getEnabledChannels()));
		prefs.putString("alipay_discount", result.getAlipayDiscount());
		prefs.putString("tencentmm_discount", result.getTencentDiscount());
		prefs.putInt("tencentpay_type", result.getTencentPayType());
		prefs.putString("tencentpay_name", result.getTencentPayName());
		prefs.putInt("paytools_version", result.getPayToolsVersion());
		prefs.putString("paytools_url", result.getPayToolsUrl());
		prefs.putString("parent_url", result.getParentUrl());
		prefs.putString("yeepay_list", result.getYeepayList());
	}

	/**
	 * 保存 tag 144 的支付方式顺序
	 */
	public void savePayOrder(String payOrder) {
		prefs.putString("pay_order", payOrder);
	}

	public String getAlipayDiscount() {
		return prefs.getString("alipay_discount");
	}

	public String getTencentmmDiscount() {
		return prefs.getString("tencentmm_discount");
	}

	/**
	 * 服务端下发了充值卡列表时才能用充值卡支付
	 */
	public boolean isYeepayEnabled() {
		return !TextUtils.isEmpty(prefs.getString("yeepay_list"));
	}

	public List<String> getThirdPayMethods() {
		return split(prefs.getString("third_pay_methods"));
	}

	public List<String> getPayOrder() {
		return split(prefs.getString("pay_order"));
	}

	private static List<String> split(String value) {
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(value)) {
			list.addAll(Arrays.asList(value.split(",")));
		}
		return list;
	}
}
