/*
 * Mutable carrier of a fax number split into class, country code, area code, base number and
 * extension, each a string behind a plain getter and setter.
 */
package com.talnelia.models.registration;

/**
 * This class is a Fax Value Object to transfer data from servlet to service
 */
public class FaxVO {

	/**
	 * The webprofile package has its own FaxVO with only country code, area code and base number,
	 * so the import decides which of the two shapes is in use.
	 */
	private String faxClass;
	private String faxCountryCode;
	private String faxAreaCode;
	private String faxBaseNumber;
	private String faxExtension;

	public String getFaxClass() {
		return faxClass;
	}

	public void setFaxClass(String faxClass) {
		this.faxClass = faxClass;
	}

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

	public String getFaxExtension() {
		return faxExtension;
	}

	public void setFaxExtension(String faxExtension) {
		this.faxExtension = faxExtension;
	}
}
