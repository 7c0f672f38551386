package com.bridetra.platform.single.protocol.result;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinPrePayResult extends BaseResult {
	private String appId;
	private String partnerId;
	private String prepayId;
	private String nonceStr;
	private String packageExt;
	private String sign;
	private String timestamp;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public void setPackageExt(String packageExt) {
		this.packageExt = packageExt;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * 交给微信支付插件的支付信息
	 */
	@Override
	public String toString() {
		JSONObject payInfo = new JSONObject();
		try {
			payInfo.put("appid", appId);
			payInfo.put("partnerid", partnerId);
			payInfo.put("prepayid", prepayId);
			payInfo.put("noncestr", nonceStr);
			payInfo.put("package", packageExt);
			payInfo.put("sign", sign);
			payInfo.put("timestamp", timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payInfo.toString();
	}
}
