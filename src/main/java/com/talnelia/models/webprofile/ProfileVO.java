/*
 * Mutable, serializable carrier of a visitor's profile: mostly strings plus one nested contact
 * information object, with plain getters and setters. In the shown code, VisitorHelper writes only
 * its secret question and answer, copying them from a WebProfile in updateSecurityQuestion.
 */
package com.talnelia.models.webprofile;

import java.io.Serializable;

/**
 * This class is a Profile VO, the counterpart of the WebProfile DTO; kept in the session as "webProfile"
 */
public class ProfileVO implements Serializable {

	/**
	 * Java serialization checks this value, and keeping it fixed lets it match after fields are
	 * added or removed; a stream written before a field was added reads back with that field null,
	 * while changing a field's type can make reading old data fail.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every value is a reference, so each starts as null and stays null until its setter runs; no
	 * field is required or checked here.
	 */
	private String webProfileId;
	private String firstName;
	private String middleName;
	private String surname;
	private String webAddressPersonal;
	private String title;
	private String alias;
	private String nameSuffix;
	/**
	 * The age range and date of birth are two independent strings, and nothing here derives one
	 * from the other, so they can disagree.
	 */
	private String ageRange;
	private String dateOfBirth;
	private String degree;
	private String gender;
	private String jobFunction;
	private String jobTitle;
	/**
	 * The income range and currency are separate strings, and no link between them is kept.
	 */
	private String incomeRange;
	private String incomeCurrency;
	private String mainLanguage;
	private String secondaryLanguage;
	private String nationality;
	/**
	 * The social fields hold whatever string is set, and no format is enforced on them.
	 */
	private String facebook;
	private String twitter;
	private String instagram;
	private String pinterest;
	private String linkedIn;
	private String skype;
	/**
	 * As a non-transient field of a Serializable class, the object set here must itself be
	 * serializable, or serializing the profile throws NotSerializableException; a null value
	 * serializes without trouble.
	 */
	private ContactInformationVO contactInformation;
	/**
	 * VisitorHelper.updateSecurityQuestion sets these two from a WebProfile's securityQuestion and
	 * securityAnswer. The bean property names follow the accessors as spelled, secertQuestion and
	 * secretAnswers, and these are the names any tool matching by property name sees.
	 */
	private String secertQuestion;
	private String secretAnswers;

	public String getWebProfileId() {
		return webProfileId;
	}

	public void setWebProfileId(String webProfileId) {
		this.webProfileId = webProfileId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getWebAddressPersonal() {
		return webAddressPersonal;
	}

	public void setWebAddressPersonal(String webAddressPersonal) {
		this.webAddressPersonal = webAddressPersonal;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getNameSuffix() {
		return nameSuffix;
	}

	public void setNameSuffix(String nameSuffix) {
		this.nameSuffix = nameSuffix;
	}

	public String getAgeRange() {
		return ageRange;
	}

	public void setAgeRange(String ageRange) {
		this.ageRange = ageRange;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getJobFunction() {
		return jobFunction;
	}

	public void setJobFunction(String jobFunction) {
		this.jobFunction = jobFunction;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getIncomeRange() {
		return incomeRange;
	}

	public void setIncomeRange(String incomeRange) {
		this.incomeRange = incomeRange;
	}

	public String getIncomeCurrency() {
		return incomeCurrency;
	}

	public void setIncomeCurrency(String incomeCurrency) {
		this.incomeCurrency = incomeCurrency;
	}

	public String getMainLanguage() {
		return mainLanguage;
	}

	public void setMainLanguage(String mainLanguage) {
		this.mainLanguage = mainLanguage;
	}

	public String getSecondaryLanguage() {
		return secondaryLanguage;
	}

	public void setSecondaryLanguage(String secondaryLanguage) {
		this.secondaryLanguage = secondaryLanguage;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getInstagram() {
		return instagram;
	}

	public void setInstagram(String instagram) {
		this.instagram = instagram;
	}

	public String getPinterest() {
		return pinterest;
	}

	public void setPinterest(String pinterest) {
		this.pinterest = pinterest;
	}

	public String getLinkedIn() {
		return linkedIn;
	}

	public void setLinkedIn(String linkedIn) {
		this.linkedIn = linkedIn;
	}

	public String getSkype() {
		return skype;
	}

	public void setSkype(String skype) {
		this.skype = skype;
	}

	public ContactInformationVO getContactInformation() {
		return contactInformation;
	}

	public void setContactInformation(ContactInformationVO contactInformation) {
		this.contactInformation = contactInformation;
	}

	public String getSecertQuestion() {
		return secertQuestion;
	}

	public void setSecertQuestion(String secertQuestion) {
		this.secertQuestion = secertQuestion;
	}

	/**
	 * The answer is stored exactly as given, with no trimming or change of case.
	 */
	public String getSecretAnswers() {
		return secretAnswers;
	}

	public void setSecretAnswers(String secretAnswers) {
		this.secretAnswers = secretAnswers;
	}
}
