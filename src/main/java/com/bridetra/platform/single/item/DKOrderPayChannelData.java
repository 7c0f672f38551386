package com.bridetra.platform.single.item;

public enum DKOrderPayChannelData {
	DK_ORDER_CHANNEL_CMMM_CP,
	DK_ORDER_CHANNEL_CM_GB,
	// 既不是 MM 也不是移动游戏基地的渠道
	DK_ORDER_CHANNEL_OTHER
}
