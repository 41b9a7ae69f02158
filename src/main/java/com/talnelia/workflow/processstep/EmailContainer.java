/*
 * Plain holder of one mail recipient's display name and email address, with no checks on either
 * value.
 */
package com.talnelia.workflow.processstep;

/**
 * A mail recipient: name and email address
 */
public class EmailContainer {

	private String name;
	private String emailId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
}
