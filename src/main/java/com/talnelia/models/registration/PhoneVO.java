/*
 * Holds one phone number broken into separate string parts plus three descriptive labels, each
 * read and written through a plain getter and setter. Nothing here validates, trims or joins the
 * parts into a single number.
 */
package com.talnelia.models.registration;

/**
 * This class is an Phone Value Object to transfer data from servlet to service
 * 
 * 
 *
 */
public class PhoneVO {
	private String phoneNumberClass;
	private String phoneNumberType;
	private String phoneNumberCategory;
	/**
	 * Country code, area code, base number and extension are kept as strings, so leading zeros and
	 * any prefix characters survive as given and no numeric range is checked.
	 */
	private String phoneNumberCountrycode;
	private String phoneNumberAreacode;
	private String phoneNumberBaseNumber;
	/**
	 * No field has a default, so every part of a new object starts as null. A number without an
	 * extension can simply leave this one unset.
	 */
	private String phoneNumberExtension;

	public String getPhoneNumberClass() {
		return phoneNumberClass;
	}

	public void setPhoneNumberClass(String phoneNumberClass) {
		this.phoneNumberClass = phoneNumberClass;
	}

	public String getPhoneNumberType() {
		return phoneNumberType;
	}

	public void setPhoneNumberType(String phoneNumberType) {
		this.phoneNumberType = phoneNumberType;
	}

	public String getPhoneNumberCategory() {
		return phoneNumberCategory;
	}

	public void setPhoneNumberCategory(String phoneNumberCategory) {
		this.phoneNumberCategory = phoneNumberCategory;
	}

	public String getPhoneNumberCountrycode() {
		return phoneNumberCountrycode;
	}

	public void setPhoneNumberCountrycode(String phoneNumberCountrycode) {
		this.phoneNumberCountrycode = phoneNumberCountrycode;
	}

	public String getPhoneNumberAreacode() {
		return phoneNumberAreacode;
	}

	public void setPhoneNumberAreacode(String phoneNumberAreacode) {
		this.phoneNumberAreacode = phoneNumberAreacode;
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
