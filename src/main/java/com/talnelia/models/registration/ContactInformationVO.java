package com.talnelia.models.registration;

import java.util.List;

/**
 * This class is a Contact Information VO holder class that will transfer data
 * from servlet to service for customer contact
 * 
 *
 */
public class ContactInformationVO {
	/**
	 * Each contact kind is held as a list, so one contact may carry several emails, addresses,
	 * phones or faxes.
	 */
	private List<EmailVO> emailVO;
	private List<AddressVO> addressVO;
	/**
	 * These lists start as null until set, so callers must check before iterating.
	 */
	private List<PhoneVO> phoneVO;
	private List<FaxVO> faxVO;

	public List<EmailVO> getEmailVO() {
		return emailVO;
	}

	public void setEmailVO(List<EmailVO> emailVO) {
		this.emailVO = emailVO;
	}

	public List<AddressVO> getAddressVO() {
		return addressVO;
	}

	public void setAddressVO(List<AddressVO> addressVO) {
		this.addressVO = addressVO;
	}

	public List<PhoneVO> getPhoneVO() {
		return phoneVO;
	}

	public void setPhoneVO(List<PhoneVO> phoneVO) {
		this.phoneVO = phoneVO;
	}

	public List<FaxVO> getFaxVO() {
		return faxVO;
	}

	public void setFaxVO(List<FaxVO> faxVO) {
		this.faxVO = faxVO;
	}

}
