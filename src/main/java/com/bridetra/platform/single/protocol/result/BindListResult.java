package com.bridetra.platform.single.protocol.result;

import com.bridetra.platform.single.item.BindCardItem;

import java.util.List;

public class BindListResult extends BaseResult {
	private List<BindCardItem> bindList;

	public void setBindList(List<BindCardItem> bindList) {
		this.bindList = bindList;
	}

	public List<BindCardItem> getBindList() {
		return bindList;
	}
}
