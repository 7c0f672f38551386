package com.bridetra.platform.single.protocol.result;

public class ChannelInfoResult extends BaseResult {
	public static final String KEY_STATE = "state";
	public static final String KEY_CHANNEL = "channel";
	public static final String KEY_CHANNEL_NAME = "channel_name";
	public static final String KEY_CHANNEL_URL = "channel_url";
	public static final String KEY_CHANNEL_DESC = "channel_desc";
	public static final String KEY_CHANNEL_EXTRA = "channel_extra";

	private int state;
	private String channel;
	private String channelName;
	private String channelUrl;
	private String channelDesc;
	private String channelExtra;

	public void setState(int state) {
		this.state = state;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setChannelUrl(String channelUrl) {
		this.channelUrl = channelUrl;
	}

	public void setChannelDesc(String channelDesc) {
		this.channelDesc = channelDesc;
	}

	public void setChannelExtra(String channelExtra) {
		this.channelExtra = channelExtra;
	}
}
