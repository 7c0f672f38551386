package com.bridetra.platform.single.protocol.result;

import org.json.JSONObject;

/**
 * tag 145 的配置，保留服务端返回的原始 JSON
 */
public class ConfigResult extends BaseResult {
	private JSONObject config;

	public ConfigResult(JSONObject config) {
		this.config = config;
	}

	public int getMerchantId() {
		return config.optInt("merchantid");
	}

	public boolean isReportEnabled() {
		return config.optInt("isreport") == 1;
	}
}
