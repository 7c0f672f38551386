package com.bridetra.platform.single.item;

public enum DKOrderStatus {
	DK_ORDER_STATUS_SUCCESS,
	DK_ORDER_STATUS_FAIL
}
