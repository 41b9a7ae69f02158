package com.talnelia.models.webprofile;

/**
 * This class is a Contact Information VO holder class that will transfer data
 * from servlet to service for customer contact
 * 
 *
 */
public class ContactInformationVO {
	/**
	 * Unlike the registration variant, this holds one email, one address, one phone and one fax.
	 */
	private String emailAddress;
	/**
	 * Nested objects are null until set, so reading a field through them needs a null check.
	 */
	private AddressVO address;
	private PhoneVO phone;
	private FaxVO fax;

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	/**
	 * The same object is returned, so changes to it change this contact.
	 */
	public AddressVO getAddress() {
		return address;
	}

	public void setAddress(AddressVO address) {
		this.address = address;
	}

	public PhoneVO getPhone() {
		return phone;
	}

	public void setPhone(PhoneVO phone) {
		this.phone = phone;
	}

	public FaxVO getFax() {
		return fax;
	}

	public void setFax(FaxVO fax) {
		this.fax = fax;
	}
}
