/*
 * Mutable carrier of one address, with each part held as a separate string behind a plain getter
 * and setter, and no checks, defaults or derived values, so an unset part reads back as null.
 */
package com.talnelia.models.registration;

/**
 * This class is an Address Value Object to transfer data from servlet to service
 */
public class AddressVO {

	/**
	 * The two codes are stored as given, and nothing here limits them to a set of values, so any
	 * check on them belongs to the caller.
	 */
	private String addressClassCode;
	private String addressTypeCode;
	/**
	 * The three lines stay separate and are never joined here, so a caller that prints one address
	 * has to join them and skip the null ones.
	 */
	private String addressLine1;
	private String addressLine2;
	private String addressLine3;
	private String addressPObox;
	private String addressTownCity;
	private String addressState;
	private String addressPostcode;
	/**
	 * The country is a free string like the other parts, and no format is enforced on it.
	 */
	private String addressCountry;

	public String getAddressClassCode() {
		return addressClassCode;
	}

	public void setAddressClassCode(String addressClassCode) {
		this.addressClassCode = addressClassCode;
	}

	public String getAddressTypeCode() {
		return addressTypeCode;
	}

	public void setAddressTypeCode(String addressTypeCode) {
		this.addressTypeCode = addressTypeCode;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getAddressLine3() {
		return addressLine3;
	}

	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}

	public String getAddressPObox() {
		return addressPObox;
	}

	public void setAddressPObox(String addressPObox) {
		this.addressPObox = addressPObox;
	}

	public String getAddressTownCity() {
		return addressTownCity;
	}

	public void setAddressTownCity(String addressTownCity) {
		this.addressTownCity = addressTownCity;
	}

	public String getAddressState() {
		return addressState;
	}

	public void setAddressState(String addressState) {
		this.addressState = addressState;
	}

	public String getAddressPostcode() {
		return addressPostcode;
	}

	public void setAddressPostcode(String addressPostcode) {
		this.addressPostcode = addressPostcode;
	}

	public String getAddressCountry() {
		return addressCountry;
	}

	public void setAddressCountry(String addressCountry) {
		this.addressCountry = addressCountry;
	}
}
