package com.bridetra.platform.single.gameplus.model;

public class GamePlusItem {
	private String gameId;
	private String gameName;
	private String iconUrl;
	private String packageName;
	private String packageSize;
	private String downloadUrl;
	private String version;
	private String versionCode;
	private String backgroundUrl;
	private String promotion;
	private int autoInstall;
	private int replaceOther;
	private int cellularEnabled;
	private String pushIcon;
	private String pushBackground;

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPackageSize(String packageSize) {
		this.packageSize = packageSize;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setBackgroundUrl(String backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public void setAutoInstall(int autoInstall) {
		this.autoInstall = autoInstall;
	}

	public void setReplaceOther(int replaceOther) {
		this.replaceOther = replaceOther;
	}

	public void setCellularEnabled(int cellularEnabled) {
		this.cellularEnabled = cellularEnabled;
	}

	public void setPushIcon(String pushIcon) {
		this.pushIcon = pushIcon;
	}

	public void setPushBackground(String pushBackground) {
		this.pushBackground = pushBackground;
	}
}
