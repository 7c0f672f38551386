package com.bridetra.platform.single.item;

public class MainPageGame {
	private String gameId;
	private String gameName;
	private String iconUrl;
	private String downloadUrl;
	private String apkName;
	private String apkSize;
	private String packageName;
	private int versionCode;
	private String versionCodeString;
	private String downloaded;
	private int hdownFlag;
	private String hdownApkName;
	private String downloadDesc;

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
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

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionCodeString(String versionCodeString) {
		this.versionCodeString = versionCodeString;
	}

	public void setDownloaded(String downloaded) {
		this.downloaded = downloaded;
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
}
