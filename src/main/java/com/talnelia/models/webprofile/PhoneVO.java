/*
 * Mutable carrier of a phone number kept in four string parts, with plain getters and setters and
 * no checks.
 */
package com.talnelia.models.webprofile;

/**
 * This class is a Phone VO, the counterpart of the web profile Phone DTO
 */
public class PhoneVO {

	/**
	 * The parts are never joined or formatted here, so the codes keep any leading zeros or plus
	 * signs exactly as set, and a caller showing the number must join them itself and skip null
	 * parts.
	 */
	private String phoneNumberCountryCode;
	private String phoneNumberAreaCode;
	private String phoneNumberBaseNumber;
	private String phoneNumberExtension;

	public String getPhoneNumberCountryCode() {
		return phoneNumberCountryCode;
	}

	public void setPhoneNumberCountryCode(String phoneNumberCountryCode) {
		this.phoneNumberCountryCode = phoneNumberCountryCode;
	}

	public String getPhoneNumberAreaCode() {
		return phoneNumberAreaCode;
	}

	public void setPhoneNumberAreaCode(String phoneNumberAreaCode) {
		this.phoneNumberAreaCode = phoneNumberAreaCode;
	}

	public String getPhoneNumberBaseNumber() {
		return phoneNumberBaseNumber;
	}

	public void setPhoneNumberBaseNumber(String phoneNumberBaseNumber) {
		this.phoneNumberBaseNumber = phoneNumberBaseNumber;
	}

	public String getPhoneNumberExtension() {
		return phoneNumberExtension;
	}

	public void setPhoneNumberExtension(String phoneNumberExtension) {
		this.phoneNumberExtension = phoneNumberExtension;
	}
}
