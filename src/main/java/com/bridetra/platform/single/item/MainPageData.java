package com.bridetra.platform.single.item;

import java.util.List;

public class MainPageData {
	private int mainPageType;
	private int luckFlag;
	private String seckillUrl;
	private String suThreePageUrl;
	private int suspensionIconMode;
	private String userIp;
	private List<MainPageGame> games;
	private int flagShowExitData;
	private int downShowFlag;
	private int pointRecommendFlag;
	private String moreGameUrl;
	private int openType;
	private List<RecommendGame> recommendGames;
	private String hdownUrl;
	private String hdownGameId;
	private String hdownPackageName;
	private LogoInfo logoInfo;
	private AdsData adsData;
	private NativeAdItem nativeAd;

	public void setMainPageType(int mainPageType) {
		this.mainPageType = mainPageType;
	}

	public void setLuckFlag(int luckFlag) {
		this.luckFlag = luckFlag;
	}

	public void setSeckillUrl(String seckillUrl) {
		this.seckillUrl = seckillUrl;
	}

	public void setSuThreePageUrl(String suThreePageUrl) {
		this.suThreePageUrl = suThreePageUrl;
	}

	public void setSuspensionIconMode(int suspensionIconMode) {
		this.suspensionIconMode = suspensionIconMode;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public void setGames(List<MainPageGame> games) {
		this.games = games;
	}

	public void setFlagShowExitData(int flagShowExitData) {
		this.flagShowExitData = flagShowExitData;
	}

	public void setDownShowFlag(int downShowFlag) {
		this.downShowFlag = downShowFlag;
	}

	public void setPointRecommendFlag(int pointRecommendFlag) {
		this.pointRecommendFlag = pointRecommendFlag;
	}

	public void setMoreGameUrl(String moreGameUrl) {
		this.moreGameUrl = moreGameUrl;
	}

	public void setOpenType(int openType) {
		this.openType = openType;
	}

	public void setRecommendGames(List<RecommendGame> recommendGames) {
		this.recommendGames = recommendGames;
	}

	public void setHdownUrl(String hdownUrl) {
		this.hdownUrl = hdownUrl;
	}

	public void setHdownGameId(String hdownGameId) {
		this.hdownGameId = hdownGameId;
	}

	public void setHdownPackageName(String hdownPackageName) {
		this.hdownPackageName = hdownPackageName;
	}

	public void setLogoInfo(LogoInfo logoInfo) {
		this.logoInfo = logoInfo;
	}

	public void setAdsData(AdsData adsData) {
		this.adsData = adsData;
	}

	public void setNativeAd(NativeAdItem nativeAd) {
		this.nativeAd = nativeAd;
	}
}
