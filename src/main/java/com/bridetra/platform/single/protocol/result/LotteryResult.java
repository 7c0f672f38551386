package com.bridetra.platform.single.protocol.result;

import com.bridetra.platform.single.item.AwardItem;

import java.util.List;

public class LotteryResult extends BaseResult {
	private List<AwardItem> chosenItems;
	private AwardItem awardItem;
	private int chanceCount;
	private int confirmFlag;
	private int lotteryId;
	private String startTime;
	private String endTime;
	private String phone;
	private long toEndTime;

	public void setChosenItems(List<AwardItem> chosenItems) {
		this.chosenItems = chosenItems;
	}

	public List<AwardItem> getChosenItems() {
		return chosenItems;
	}

	public void setAwardItem(AwardItem awardItem) {
		this.awardItem = awardItem;
	}

	public void setChanceCount(int chanceCount) {
		this.chanceCount = chanceCount;
	}

	public void setConfirmFlag(int confirmFlag) {
		this.confirmFlag = confirmFlag;
	}

	public void setLotteryId(int lotteryId) {
		this.lotteryId = lotteryId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setToEndTime(long toEndTime) {
		this.toEndTime = toEndTime;
	}
}
