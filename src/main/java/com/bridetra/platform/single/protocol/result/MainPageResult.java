package com.bridetra.platform.single.protocol.result;

import com.bridetra.platform.single.item.MainPageData;

public class MainPageResult extends BaseResult {
	private MainPageData mainPageData;

	public void setMainPageData(MainPageData mainPageData) {
		this.mainPageData = mainPageData;
	}
}
