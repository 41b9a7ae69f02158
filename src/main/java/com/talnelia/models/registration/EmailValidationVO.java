/*
 * Carries an email address, a boxed flag for whether that address passed its check, a boxed
 * form-check flag and the sessions tied to the check, as plain mutable fields.
 */
package com.talnelia.models.registration;

import com.talnelia.dto.registration.emailcheck.Session;

import java.util.List;

/**
 * This class is a EmailVO Value Object to transfer data from servlet to service
 * for EmailCheck and EmailValidation
 * 
 * 
 */
public class EmailValidationVO {
	private String emailAddress;
	/**
	 * Boxed Boolean, so it stays null until set, and unboxing an unset value throws
	 * NullPointerException.
	 */
	private Boolean emailStatus;
	private Boolean formCheckStatus;
	/**
	 * The setter keeps the caller's list reference rather than a copy, so later changes to that
	 * list show through here.
	 */
	private List<Session> listSession;

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public Boolean isEmailStatus() {
		return emailStatus;
	}

	public void setEmailStatus(Boolean emailStatus) {
		this.emailStatus = emailStatus;
	}

	public List<Session> getListSession() {
		return listSession;
	}

	public void setListSession(List<Session> listSession) {
		this.listSession = listSession;
	}

	public Boolean getFormCheckStatus() {
		return formCheckStatus;
	}

	public void setFormCheckStatus(Boolean formCheckStatus) {
		this.formCheckStatus = formCheckStatus;
	}

}
