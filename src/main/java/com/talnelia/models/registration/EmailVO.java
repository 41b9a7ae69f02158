package com.talnelia.models.registration;

/**
 * This class is an Email Value Object to transfer data from servlet to service
 * 
 * 
 */
public class EmailVO {
	/**
	 * The class of the address is a free string; nothing here checks its values.
	 */
	private String emailClass;
	private String emailAddress;

	public String getEmailClass() {
		return emailClass;
	}

	public void setEmailClass(String emailClass) {
		this.emailClass = emailClass;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
}
