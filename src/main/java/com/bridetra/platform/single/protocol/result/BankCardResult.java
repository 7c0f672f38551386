package com.bridetra.platform.single.protocol.result;

public class BankCardResult extends BaseResult {
	private String bankName;
	private String cardNumber;
	private String cardType;
	private String isValid;

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}
}
