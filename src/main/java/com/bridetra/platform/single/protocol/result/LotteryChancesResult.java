package com.bridetra.platform.single.protocol.result;

import com.bridetra.platform.single.item.HistoryAward;

import java.util.List;

public class LotteryChancesResult extends BaseResult {
	private String phone;
	private int total;
	private List<ChanceItem> chances;
	private List<HistoryAward> historyAwards;

	public static class ChanceItem {
		public int id;
		public String startTime;
		public String endTime;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setChances(List<ChanceItem> chances) {
		this.chances = chances;
	}

	public void setHistoryAwards(List<HistoryAward> historyAwards) {
		this.historyAwards = historyAwards;
	}
}
