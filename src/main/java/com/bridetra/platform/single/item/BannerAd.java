package com.bridetra.platform.single.item;

public class BannerAd {
	private int style;
	private int time;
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

	public void setStyle(int style) {
		this.style = style;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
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

	public void setOpenType(int openType) {
		this.openType = openType;
	}
}
