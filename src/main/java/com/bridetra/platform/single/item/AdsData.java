package com.bridetra.platform.single.item;

import java.util.List;

public class AdsData {
	private int adsTime;
	private List<BannerAd> bannerAds;
	private List<InsertAd> insertAds;

	public void setAdsTime(int adsTime) {
		this.adsTime = adsTime;
	}

	public void setBannerAds(List<BannerAd> bannerAds) {
		this.bannerAds = bannerAds;
	}

	public void setInsertAds(List<InsertAd> insertAds) {
		this.insertAds = insertAds;
	}
}
