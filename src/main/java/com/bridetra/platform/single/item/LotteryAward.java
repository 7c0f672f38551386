package com.bridetra.platform.single.item;

public class LotteryAward {
	private String baiduId;
	private String phone;
	private String desc1;
	private String desc2;
	private String desc3;
	private String desc4;
	private String desc5;
	private String singleRecGame;

	public void setBaiduId(String baiduId) {
		this.baiduId = baiduId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}

	public void setDesc2(String desc2) {
		this.desc2 = desc2;
	}

	public void setDesc3(String desc3) {
		this.desc3 = desc3;
	}

	public void setDesc4(String desc4) {
		this.desc4 = desc4;
	}

	public void setDesc5(String desc5) {
		this.desc5 = desc5;
	}

	public void setSingleRecGame(String singleRecGame) {
		this.singleRecGame = singleRecGame;
	}
}
