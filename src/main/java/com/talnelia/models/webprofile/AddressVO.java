/*
 * Holds one postal address as separate string fields with plain getters and setters, and performs
 * no validation or formatting. The web-profile ContactInformationVO holds exactly one of these as
 * its address.
 */
package com.talnelia.models.webprofile;

/**
 * This class is an Address VO to transfer data from servlet to service
 * 
 * 
 */
public class AddressVO {

	/**
	 * The three street-line fields are independent, and nothing requires them to be filled in
	 * order. For example, addressLine2 can be set while addressLine1 is still null.
	 */
	private String addressLine1;
	private String addressLine2;
	private String addressLine3;
	private String addressPOBox;
	private String addressTownCity;
	private String addressStateOrCounty;
	/**
	 * Kept as a string, so postcodes with leading zeros or letters are stored exactly as given.
	 */
	private String addressPostZipcode;
	/**
	 * Free text: no country code list or format is enforced here, and the field stays null until
	 * set.
	 */
	private String addressCountry;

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

	public String getAddressPOBox() {
		return addressPOBox;
	}

	public void setAddressPOBox(String addressPOBox) {
		this.addressPOBox = addressPOBox;
	}

	public String getAddressTownCity() {
		return addressTownCity;
	}

	public void setAddressTownCity(String addressTownCity) {
		this.addressTownCity = addressTownCity;
	}

	public String getAddressStateOrCounty() {
		return addressStateOrCounty;
	}

	public void setAddressStateOrCounty(String addressStateOrCounty) {
		this.addressStateOrCounty = addressStateOrCounty;
	}

	public String getAddressPostZipcode() {
		return addressPostZipcode;
	}

	public void setAddressPostZipcode(String addressPostZipcode) {
		this.addressPostZipcode = addressPostZipcode;
	}

	public String getAddressCountry() {
		return addressCountry;
	}

	public void setAddressCountry(String addressCountry) {
		this.addressCountry = addressCountry;
	}
}
