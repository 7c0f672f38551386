package com.bridetra.platform.single.item;

public class HistoryAward {
	private int lotteryId;
	private String lotteryName;
	private String description;
	private String code;
	private int type;
	private int result;
	private String date;
	private int needVerifyCode;
	private LotteryAward resultAward;

	public void setLotteryId(int lotteryId) {
		this.lotteryId = lotteryId;
	}

	public void setLotteryName(String lotteryName) {
		this.lotteryName = lotteryName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setNeedVerifyCode(int needVerifyCode) {
		this.needVerifyCode = needVerifyCode;
	}

	public void setResultAward(LotteryAward resultAward) {
		this.resultAward = resultAward;
	}
}
