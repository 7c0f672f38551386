package com.bridetra.platform.single.item;

public class NativeAdItem {
	private int type;
	private String text;
	private String imageUrl;
	private String gameId;
	private String gameName;
	private String downloadUrl;
	private String apkName;
	private String apkSize;
	private int hdownFlag;
	private String hdownApkName;
	private String downloadDesc;
	private String packageName;
	private int lottery;
	private int openType;
	private String popularizeUrl;

	public void setType(int type) {
		this.type = type;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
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

	public void setOpenType(int openType) {
		this.openType = openType;
	}

	public void setPopularizeUrl(String popularizeUrl) {
		this.popularizeUrl = popularizeUrl;
	}
}
