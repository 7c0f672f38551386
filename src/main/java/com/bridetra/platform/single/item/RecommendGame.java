package com.bridetra.platform.single.item;

public class RecommendGame {
	private String gameId;
	private String title;
	private String content;
	private String imageUrl;
	private String downloadUrl;
	private int styleIndex;
	private String apkName;
	private String apkSize;
	private String packageName;
	private int versionCode;
	private int hdownFlag;
	private String hdownApkName;
	private String downloadDesc;
	private int downloadNum;

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setStyleIndex(int styleIndex) {
		this.styleIndex = styleIndex;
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

	public void setHdownFlag(int hdownFlag) {
		this.hdownFlag = hdownFlag;
	}

	public void setHdownApkName(String hdownApkName) {
		this.hdownApkName = hdownApkName;
	}

	public void setDownloadDesc(String downloadDesc) {
		this.downloadDesc = downloadDesc;
	}

	public void setDownloadNum(int downloadNum) {
		this.downloadNum = downloadNum;
	}
}
