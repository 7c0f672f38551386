package com.bridetra.platform.single.protocol.result;

import com.bridetra.platform.single.config.PayChannels;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * tag 147：三方支付方式的开关与折扣
 */
public class PayToolsResult extends BaseResult {
	private Set<String> enabledChannels = new HashSet<String>();
	private String yeepayList;
	private String checkId;
	private String alipayDiscount;
	private String tencentDiscount;
	private String needVerify;
	private String verified;
	private String forceVerify;
	private String parentUrl;
	private int tencentPayType;
	private String tencentPayName;
	private int payToolsVersion;
	private String payToolsUrl;

	public void setChannelEnabled(String channel, boolean enabled) {
		if (enabled) {
			enabledChannels.add(channel);
		} else {
			enabledChannels.remove(channel);
		}
	}

	public List<String> getEnabledChannels() {
		List<String> channels = new ArrayList<String>();
		for (String channel : PayChannels.CHANNEL_KEYS) {
			if (enabledChannels.contains(channel)) {
				channels.add(channel);
			}
		}
		return channels;
	}

	public void setYeepayList(String yeepayList) {
		this.yeepayList = yeepayList;
	}

	public String getYeepayList() {
		return yeepayList;
	}

	public void setCheckId(String checkId) {
		this.checkId = checkId;
	}

	public void setAlipayDiscount(String alipayDiscount) {
		this.alipayDiscount = alipayDiscount;
	}

	public String getAlipayDiscount() {
		return alipayDiscount;
	}

	public void setTencentDiscount(String tencentDiscount) {
		this.tencentDiscount = tencentDiscount;
	}

	public String getTencentDiscount() {
		return tencentDiscount;
	}

	public void setNeedVerify(String needVerify) {
		this.needVerify = needVerify;
	}

	public void setVerified(String verified) {
		this.verified = verified;
	}

	public void setForceVerify(String forceVerify) {
		this.forceVerify = forceVerify;
	}

	public void setParentUrl(String parentUrl) {
		this.parentUrl = parentUrl;
	}

	public String getParentUrl() {
		return parentUrl;
	}

	public void setTencentPayType(int tencentPayType) {
		this.tencentPayType = tencentPayType;
	}

	public int getTencentPayType() {
		return tencentPayType;
	}

	public void setTencentPayName(String tencentPayName) {
		this.tencentPayName = tencentPayName;
	}

	public String getTencentPayName() {
		return tencentPayName;
	}

	public void setPayToolsVersion(int payToolsVersion) {
		this.payToolsVersion = payToolsVersion;
	}

	public int getPayToolsVersion() {
		return payToolsVersion;
	}

	public void setPayToolsUrl(String payToolsUrl) {
		this.payToolsUrl = payToolsUrl;
	}

	public String getPayToolsUrl() {
		return payToolsUrl;
	}
}
