package com.bridetra.platform.single.item;

import com.bridetra.platform.single.protocol.result.BaseResult;

import java.io.Serializable;

public class LogoInfo extends BaseResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private String logoId;
	private int logoType;
	private String logoUrl;
	private String logoTime;
	private LogoDownloadData downloadData;

	public LogoInfo() {
	}

	public LogoInfo(String logoId, String logoUrl) {
		this.logoId = logoId;
		this.logoUrl = logoUrl;
	}

	public void setLogoId(String logoId) {
		this.logoId = logoId;
	}

	public String getLogoId() {
		return logoId;
	}

	public void setLogoType(int logoType) {
		this.logoType = logoType;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoTime(String logoTime) {
		this.logoTime = logoTime;
	}

	public void setDownloadData(LogoDownloadData downloadData) {
		this.downloadData = downloadData;
	}
}
