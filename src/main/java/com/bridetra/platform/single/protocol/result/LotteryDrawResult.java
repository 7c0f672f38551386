package com.bridetra.platform.single.protocol.result;

import com.bridetra.platform.single.item.LotteryAward;

public class LotteryDrawResult extends BaseResult {
	private int result;
	private LotteryAward resultAward;

	public void setResult(int result) {
		this.result = result;
	}

	public void setResultAward(LotteryAward resultAward) {
		this.resultAward = resultAward;
	}
}
