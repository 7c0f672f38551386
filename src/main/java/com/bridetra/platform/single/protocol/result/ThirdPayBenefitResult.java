package com.bridetra.platform.single.protocol.result;

import com.bridetra.platform.single.item.ThirdPayBenefit;

import java.util.List;

public class ThirdPayBenefitResult extends BaseResult {
	private List<ThirdPayBenefit> benefits;

	public void setBenefits(List<ThirdPayBenefit> benefits) {
		this.benefits = benefits;
	}
}
