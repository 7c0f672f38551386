package com.bridetra.platform.single.item;

public class InsertAd {
	private String adsId;
	private String iconUrl;
	private String downloadUrl;
	private String gameName;
	private String gameId;
	private String apkName;
	private String apkSize;
	private int hdownFlag;
	private String hdownApkName;
	private String downloadDesc;
	private String packageName;
	private int lottery;
	private String popularizeUrl;
	private int openType;

	public void setAdsId(String adsId) {
		this.adsId = adsId;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
	}

	public void setHdownFlag(int hdownFlag) {
		this.hdownFlag = hdownFlag;
	}

	public void setHdownApkName(String hdownApkName) {
		this.hdownApkName = hdownApkName;
	}

	public void setDownloadDesc(String downloadDesc) {
		this.downloadDesc = downloadDesc;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setLottery(int lottery) {
		this.lottery = lottery;
	}

	public void setPopularizeUrl(String popularizeUrl) {
		this.popularizeUrl = popularizeUrl;
	}

	public String getPopularizeUrl() {
		return popularizeUrl;
	}

	public void setOpenType(int openType) {
		this.openType = openType;
	}

	/**
	 * 1 app 广告（有下载地址），2 H5 广告（只有推广链接）
	 */
	public int getResourceType() {
		if ((downloadUrl == null || downloadUrl.length() == 0)
				&& popularizeUrl != null && popularizeUrl.length() > 0) {
			return 2;
		}
		return 1;
	}
}
