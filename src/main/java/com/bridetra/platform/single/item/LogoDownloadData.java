package com.bridetra.platform.single.item;

import java.io.Serializable;

public class LogoDownloadData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gameId;
	private String gameName;
	private String iconUrl;
	private String downloadUrl;
	private String apkName;
	private String apkSize;
	private String packageName;
	private String downloadDesc;
	private int versionCode;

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

	public void setDownloadDesc(String downloadDesc) {
		this.downloadDesc = downloadDesc;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
}
