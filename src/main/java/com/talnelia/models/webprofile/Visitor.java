/*
 * Plain getter and setter pairs over ten strings and one int, with no checks, defaults or derived
 * values.
 */
package com.talnelia.models.webprofile;

/**
 * This class holds the account data of a signed-in visitor
 */
public class Visitor {

	private String webProfileID;
	private String firstName;
	private String lastName;
	private String email;
	private String password;
	/**
	 * accountStatus is a string and status is an int; the two are separate fields, and nothing
	 * here keeps them in step.
	 */
	private String accountStatus;
	private String secretQuestion;
	private String groupName;
	/**
	 * The property name follows the accessors as spelled, buisinessLine.
	 */
	private String buisinessLine;
	/**
	 * The address is a single string here, not a structured object such as the registration
	 * AddressVO, so its parts are not kept apart.
	 */
	private String address;
	/**
	 * Because it is a primitive, status is never null and reads 0 until setStatus runs, so a
	 * stored 0 cannot be told apart from an unset value.
	 */
	private int status;

	public String getWebProfileID() {
		return webProfileID;
	}

	public void setWebProfileID(String webProfileID) {
		this.webProfileID = webProfileID;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getSecretQuestion() {
		return secretQuestion;
	}

	public void setSecretQuestion(String secretQuestion) {
		this.secretQuestion = secretQuestion;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getBuisinessLine() {
		return buisinessLine;
	}

	public void setBuisinessLine(String buisinessLine) {
		this.buisinessLine = buisinessLine;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
