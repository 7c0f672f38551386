package com.bridetra.platform.single.pay.model;

import com.bridetra.platform.single.control.ViewType;
import com.bridetra.platform.single.item.DKCMGBData;
import com.bridetra.platform.single.item.DKCMMMData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个道具选定的计费渠道与它的界面类型
 */
public class ChannelViewValue implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 短信类渠道的计费代码
	 */
	public static class ChannelData implements Serializable {

		private static final long serialVersionUID = 1L;

		private String code;

		public ChannelData(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	}

	private ViewType viewType;
	private String channel;
	private ChannelData channelData;
	private ArrayList<String> channelList;
	private String priceInfo;
	private boolean yeepayEnabled;
	private DKCMGBData billingData;
	private DKCMMMData cmmmData;

	public ViewType getViewType() {
		return viewType;
	}

	public void setViewType(ViewType viewType) {
		this.viewType = viewType;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public ChannelData getChannelData() {
		return channelData;
	}

	public void setChannelData(ChannelData channelData) {
		this.channelData = channelData;
	}

	public ArrayList<String> getChannelList() {
		return channelList;
	}

	public void setChannelList(ArrayList<String> channelList) {
		this.channelList = channelList;
	}

	public String getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(String priceInfo) {
		this.priceInfo = priceInfo;
	}

	public boolean isYeepayEnabled() {
		return yeepayEnabled;
	}

	public void setYeepayEnabled(boolean yeepayEnabled) {
		this.yeepayEnabled = yeepayEnabled;
	}

	public DKCMGBData getBillingData() {
		return billingData;
	}

	public void setBillingData(DKCMGBData billingData) {
		this.billingData = billingData;
	}

	public DKCMMMData getCmmmData() {
		return cmmmData;
	}

	public void setCmmmData(DKCMMMData cmmmData) {
		this.cmmmData = cmmmData;
	}
}
