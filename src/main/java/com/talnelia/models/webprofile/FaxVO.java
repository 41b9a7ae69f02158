package com.talnelia.models.webprofile;

/**
 * This class is a Fax VO, the counterpart of the web profile Fax DTO
 */
public class FaxVO {

	/**
	 * Unlike the registration fax object, this one has no class or extension field.
	 */
	private String faxCountryCode;
	private String faxAreaCode;
	private String faxBaseNumber;

	public String getFaxCountryCode() {
		return faxCountryCode;
	}

	public void setFaxCountryCode(String faxCountryCode) {
		this.faxCountryCode = faxCountryCode;
	}

	public String getFaxAreaCode() {
		return faxAreaCode;
	}

	public void setFaxAreaCode(String faxAreaCode) {
		this.faxAreaCode = faxAreaCode;
	}

	public String getFaxBaseNumber() {
		return faxBaseNumber;
	}

	public void setFaxBaseNumber(String faxBaseNumber) {
		this.faxBaseNumber = faxBaseNumber;
	}
}
