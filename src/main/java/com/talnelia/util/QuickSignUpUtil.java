/*
 * Copies the fields of a quick sign-up registration into a new web profile. Personal fields are
 * set on the profile directly. Email, billing address, mobile phone and fax are gathered into a
 * contact information object that is attached last. The method has no state of its own.
 */
package com.talnelia.util;

import com.talnelia.dto.webprofile.Address;
import com.talnelia.dto.webprofile.ContactInformation;
import com.talnelia.dto.webprofile.Fax;
import com.talnelia.dto.webprofile.Phone;
import com.talnelia.dto.webprofile.WebProfile;
import com.talnelia.models.registration.RegistrationVO;

/**
 * The Class QuickSignUpUtil to map QuickSignup details to web profile
 */
public class QuickSignUpUtil {
	
	/**
	 * Only the static mapper is meant to be used, so instances are blocked.
	 */
	private QuickSignUpUtil(){}
	/**
	 * Method to map quick sign up details to web profile
	 * 
	 * @param registrationVO the registration details
	 * @return the mapped web profile
	 */
	public static WebProfile mapQuickSignupDetails(RegistrationVO registrationVO) {		
		// The registration is not checked. A null registration throws a NullPointerException at
		// the first getter, before anything is returned.
		WebProfile webProfile = new WebProfile();
		/* ---- Personal Details ---- */
		webProfile.setFirstName(registrationVO.getFirstName());
		webProfile.setMiddleName(registrationVO.getMiddleName());
		webProfile.setSurname(registrationVO.getSurname());
		// The personal email is used twice, here and again as the contact email address below.
		webProfile.setWebAddressPersonal(registrationVO.getPersonalEmailAddress());
		webProfile.setTitle(registrationVO.getTitle());
		webProfile.setAlias(registrationVO.getAlias());
		webProfile.setNameSuffix(registrationVO.getNameSuffix());
		webProfile.setAgeRange(registrationVO.getAgeRange());
		webProfile.setDateOfBirth(registrationVO.getDateOfBirth());
		webProfile.setDegree(registrationVO.getDegree());
		webProfile.setGender(registrationVO.getGender());
		webProfile.setJobFunction(registrationVO.getJobFunction());
		webProfile.setJobTitle(registrationVO.getJobTitle());
		webProfile.setIncomeRange(registrationVO.getIncomeRange());
		webProfile.setIncomeCurrency(registrationVO.getIncomeCurrency());
		webProfile.setMainLanguage(registrationVO.getMainLanguage());
		webProfile.setSecondaryLanguage(registrationVO.getSecondaryLanguage());
		webProfile.setNationality(registrationVO.getNationality());
		webProfile.setFacebook(registrationVO.getFacebook());
		webProfile.setTwitter(registrationVO.getTwitter());
		webProfile.setInstagram(registrationVO.getInstagram());
		webProfile.setPinterest(registrationVO.getPinterest());
		webProfile.setLinkedIn(registrationVO.getLinkedIn());
		webProfile.setSkype(registrationVO.getSkype());
		// The password and security answer are copied exactly as the registration holds them.
		// Nothing is transformed here.
		webProfile.setPassword(registrationVO.getPassword());
		webProfile.setSecurityQuestion(registrationVO.getSecurityQuestion());
		webProfile.setSecurityAnswer(registrationVO.getSecurityAnswer());
		
		ContactInformation contactInformation = new ContactInformation();
		// Every nested object is always created and attached, even when all of its source fields
		// are null. The profile therefore never has a null address, phone or fax.
		contactInformation.setEmailAddress(registrationVO.getPersonalEmailAddress());
		/* ---- Personal Billing Address ---- */
		Address address = new Address();
		// Field names differ between the two types. For example, Postcode maps to PostZipcode,
		// State to StateOrCounty and City to TownCity.
		address.setAddressLine1(registrationVO.getPersonalBillingAddressLine1());
		address.setAddressLine2(registrationVO.getPersonalBillingAddressLine2());
		address.setAddressLine3(registrationVO.getPersonalBillingAddressLine3());
		address.setAddressPOBox(registrationVO.getPersonalBillingAddressPOBox());
		address.setAddressPostZipcode(registrationVO.getPersonalBillingAddressPostcode());
		address.setAddressStateOrCounty(registrationVO.getPersonalBillingAddressState());
		address.setAddressTownCity(registrationVO.getPersonalBillingAddressCity());
		address.setAddressCountry(registrationVO.getPersonalBillingAddressCountry());		
		contactInformation.setAddress(address);
		/* ---- Phone Details ---- */		
		Phone phone = new Phone();
		// Only the mobile number fills the contact phone. It takes area code, base number, country
		// code and extension.
		phone.setPhoneNumberAreaCode(registrationVO.getPersonalMobilePhoneNumberAreacode());
		phone.setPhoneNumberBaseNumber(registrationVO.getPersonalMobilePhoneNumberBaseNumber());
		phone.setPhoneNumberCountryCode(registrationVO.getPersonalMobilePhoneNumberCountrycode());
		phone.setPhoneNumberExtension(registrationVO.getPersonalMobilePhoneNumberExtension());		
		contactInformation.setPhone(phone);
		/* ---- Fax Details ---- */
		Fax fax = new Fax();
		// The fax takes three parts and has no extension.
		fax.setFaxAreaCode(registrationVO.getPersonalFaxAreaCode());
		fax.setFaxBaseNumber(registrationVO.getPersonalFaxBaseNumber());
		fax.setFaxCountryCode(registrationVO.getPersonalFaxCountryCode());
		contactInformation.setFax(fax);
		webProfile.setContactInformation(contactInformation);
		return webProfile;
	}
}
