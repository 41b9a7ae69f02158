package com.talnelia.dto.webprofile;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class WebProfile.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"WebProfileId",
"FirstName",
"MiddleName",
"Surname",
"WebAddressPersonal",
"Title",
"Alias",
"NameSuffix",
"AgeRange",
"DateOfBirth",
"Degree",
"Gender",
"JobFunction",
"JobTitle",
"IncomeRange",
"IncomeCurrency",
"MainLanguage",
"SecondaryLanguage",
"Nationality",
"Facebook",
"Twitter",
"Instagram",
"Pinterest",
"LinkedIn",
"Skype",
"ContactInformation",
"Password",
"SecurityQuestion",
"SecurityAnswer",
"NewEmail",
"Currentpassword",
"NewPassword"
})
public class WebProfile {

	/** The web profile id. */
	@JsonProperty("WebProfileId")
	private String webProfileId;
	
	/** The first name. */
	@JsonProperty("FirstName")
	private String firstName;
	
	/** The middle name. */
	@JsonProperty("MiddleName")
	private String middleName;
	
	/** The surname. */
	@JsonProperty("Surname")
	private String surname;
	
	/** The web address personal. */
	@JsonProperty("WebAddressPersonal")
	private String webAddressPersonal;
	
	/** The title. */
	@JsonProperty("Title")
	private String title;
	
	/** The alias. */
	@JsonProperty("Alias")
	private String alias;
	
	/** The name suffix. */
	@JsonProperty("NameSuffix")
	private String nameSuffix;
	
	/** The age range. */
	@JsonProperty("AgeRange")
	private String ageRange;
	
	/** The date of birth. */
	@JsonProperty("DateOfBirth")
	private String dateOfBirth;
	
	/** The degree. */
	@JsonProperty("Degree")
	private String degree;
	
	/** The gender. */
	@JsonProperty("Gender")
	private String gender;
	
	/** The job function. */
	@JsonProperty("JobFunction")
	private String jobFunction;
	
	/** The job title. */
	@JsonProperty("JobTitle")
	private String jobTitle;
	
	/** The income range. */
	@JsonProperty("IncomeRange")
	private String incomeRange;
	
	/** The income currency. */
	@JsonProperty("IncomeCurrency")
	private String incomeCurrency;
	
	/** The main language. */
	@JsonProperty("MainLanguage")
	private String mainLanguage;
	
	/** The secondary language. */
	@JsonProperty("SecondaryLanguage")
	private String secondaryLanguage;
	
	/** The nationality. */
	@JsonProperty("Nationality")
	private String nationality;
	
	/** The facebook. */
	@JsonProperty("Facebook")
	private String facebook;
	
	/** The twitter. */
	@JsonProperty("Twitter")
	private String twitter;
	
	/** The instagram. */
	@JsonProperty("Instagram")
	private String instagram;
	
	/** The pinterest. */
	@JsonProperty("Pinterest")
	private String pinterest;
	
	/** The linked in. */
	@JsonProperty("LinkedIn")
	private String linkedIn;
	
	/** The skype. */
	@JsonProperty("Skype")
	private String skype;
	
	/** The contact information. */
	@JsonProperty("ContactInformation")
	private ContactInformation contactInformation;
	
	/** The password. */
	@JsonProperty("Password")
	private String password;
	
	/** The security question. */
	@JsonProperty("SecurityQuestion")
	private String securityQuestion;
	
	/** The security answer. */
	@JsonProperty("SecurityAnswer")
	private String securityAnswer;
	
	/** The new email. */
	@JsonProperty("NewEmail")
	private String newEmail;
	
	/** The currentpassword. */
	@JsonProperty("Currentpassword")
	private String currentpassword;
	
	/** The new password. */
	@JsonProperty("NewPassword")
	private String newPassword;
	
	/** The additional properties. */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Gets the web profile id.
	 *
	 * @return the web profile id
	 */
	@JsonProperty("WebProfileId")
	public String getWebProfileId() {
		// Sent only when set. A null id is left out of the JSON entirely.
		return webProfileId;
	}

	/**
	 * Sets the web profile id.
	 *
	 * @param webProfileId the new web profile id
	 */
	@JsonProperty("WebProfileId")
	public void setWebProfileId(String webProfileId) {
		this.webProfileId = webProfileId;
	}

	/**
	 * Gets the first name.
	 *
	 * @return the first name
	 */
	@JsonProperty("FirstName")
	public String getFirstName() {
		return firstName;
	}

	/**
	 * Sets the first name.
	 *
	 * @param firstName the new first name
	 */
	@JsonProperty("FirstName")
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * Gets the middle name.
	 *
	 * @return the middle name
	 */
	@JsonProperty("MiddleName")
	public String getMiddleName() {
		return middleName;
	}

	/**
	 * Sets the middle name.
	 *
	 * @param middleName the new middle name
	 */
	@JsonProperty("MiddleName")
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	/**
	 * Gets the surname.
	 *
	 * @return the surname
	 */
	@JsonProperty("Surname")
	public String getSurname() {
		return surname;
	}

	/**
	 * Sets the surname.
	 *
	 * @param surname the new surname
	 */
	@JsonProperty("Surname")
	public void setSurname(String surname) {
		this.surname = surname;
	}

	/**
	 * Gets the web address personal.
	 *
	 * @return the web address personal
	 */
	@JsonProperty("WebAddressPersonal")
	public String getWebAddressPersonal() {
		return webAddressPersonal;
	}

	/**
	 * Sets the web address personal.
	 *
	 * @param webAddressPersonal the new web address personal
	 */
	@JsonProperty("WebAddressPersonal")
	public void setWebAddressPersonal(String webAddressPersonal) {
		this.webAddressPersonal = webAddressPersonal;
	}

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	@JsonProperty("Title")
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the title.
	 *
	 * @param title the new title
	 */
	@JsonProperty("Title")
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets the alias.
	 *
	 * @return the alias
	 */
	@JsonProperty("Alias")
	public String getAlias() {
		return alias;
	}

	/**
	 * Sets the alias.
	 *
	 * @param alias the new alias
	 */
	@JsonProperty("Alias")
	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * Gets the name suffix.
	 *
	 * @return the name suffix
	 */
	@JsonProperty("NameSuffix")
	public String getNameSuffix() {
		return nameSuffix;
	}

	/**
	 * Sets the name suffix.
	 *
	 * @param nameSuffix the new name suffix
	 */
	@JsonProperty("NameSuffix")
	public void setNameSuffix(String nameSuffix) {
		this.nameSuffix = nameSuffix;
	}

	/**
	 * Gets the age range.
	 *
	 * @return the age range
	 */
	@JsonProperty("AgeRange")
	public String getAgeRange() {
		// A single free string; no bounds are parsed from it.
		return ageRange;
	}

	/**
	 * Sets the age range.
	 *
	 * @param ageRange the new age range
	 */
	@JsonProperty("AgeRange")
	public void setAgeRange(String ageRange) {
		this.ageRange = ageRange;
	}

	/**
	 * Gets the date of birth.
	 *
	 * @return the date of birth
	 */
	@JsonProperty("DateOfBirth")
	public String getDateOfBirth() {
		// Stored as free text. No date format is parsed or checked, so the value goes out exactly
		// as it came in.
		return dateOfBirth;
	}

	/**
	 * Sets the date of birth.
	 *
	 * @param dateOfBirth the new date of birth
	 */
	@JsonProperty("DateOfBirth")
	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	/**
	 * Gets the degree.
	 *
	 * @return the degree
	 */
	@JsonProperty("Degree")
	public String getDegree() {
		return degree;
	}

	/**
	 * Sets the degree.
	 *
	 * @param degree the new degree
	 */
	@JsonProperty("Degree")
	public void setDegree(String degree) {
		this.degree = degree;
	}

	/**
	 * Gets the gender.
	 *
	 * @return the gender
	 */
	@JsonProperty("Gender")
	public String getGender() {
		return gender;
	}

	/**
	 * Sets the gender.
	 *
	 * @param gender the new gender
	 */
	@JsonProperty("Gender")
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Gets the job function.
	 *
	 * @return the job function
	 */
	@JsonProperty("JobFunction")
	public String getJobFunction() {
		return jobFunction;
	}

	/**
	 * Sets the job function.
	 *
	 * @param jobFunction the new job function
	 */
	@JsonProperty("JobFunction")
	public void setJobFunction(String jobFunction) {
		this.jobFunction = jobFunction;
	}

	/**
	 * Gets the job title.
	 *
	 * @return the job title
	 */
	@JsonProperty("JobTitle")
	public String getJobTitle() {
		return jobTitle;
	}

	/**
	 * Sets the job title.
	 *
	 * @param jobTitle the new job title
	 */
	@JsonProperty("JobTitle")
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	/**
	 * Gets the income range.
	 *
	 * @return the income range
	 */
	@JsonProperty("IncomeRange")
	public String getIncomeRange() {
		return incomeRange;
	}

	/**
	 * Sets the income range.
	 *
	 * @param incomeRange the new income range
	 */
	@JsonProperty("IncomeRange")
	public void setIncomeRange(String incomeRange) {
		this.incomeRange = incomeRange;
	}

	/**
	 * Gets the income currency.
	 *
	 * @return the income currency
	 */
	@JsonProperty("IncomeCurrency")
	public String getIncomeCurrency() {
		// No currency code is validated here; the text is passed through as given.
		return incomeCurrency;
	}

	/**
	 * Sets the income currency.
	 *
	 * @param incomeCurrency the new income currency
	 */
	@JsonProperty("IncomeCurrency")
	public void setIncomeCurrency(String incomeCurrency) {
		this.incomeCurrency = incomeCurrency;
	}

	/**
	 * Gets the main language.
	 *
	 * @return the main language
	 */
	@JsonProperty("MainLanguage")
	public String getMainLanguage() {
		return mainLanguage;
	}

	/**
	 * Sets the main language.
	 *
	 * @param mainLanguage the new main language
	 */
	@JsonProperty("MainLanguage")
	public void setMainLanguage(String mainLanguage) {
		this.mainLanguage = mainLanguage;
	}

	/**
	 * Gets the secondary language.
	 *
	 * @return the secondary language
	 */
	@JsonProperty("SecondaryLanguage")
	public String getSecondaryLanguage() {
		return secondaryLanguage;
	}

	/**
	 * Sets the secondary language.
	 *
	 * @param secondaryLanguage the new secondary language
	 */
	@JsonProperty("SecondaryLanguage")
	public void setSecondaryLanguage(String secondaryLanguage) {
		this.secondaryLanguage = secondaryLanguage;
	}

	/**
	 * Gets the nationality.
	 *
	 * @return the nationality
	 */
	@JsonProperty("Nationality")
	public String getNationality() {
		return nationality;
	}

	/**
	 * Sets the nationality.
	 *
	 * @param nationality the new nationality
	 */
	@JsonProperty("Nationality")
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	/**
	 * Gets the facebook.
	 *
	 * @return the facebook
	 */
	@JsonProperty("Facebook")
	public String getFacebook() {
		// The social fields from here to Skype are plain strings stored as received, with no
		// format check.
		return facebook;
	}

	/**
	 * Sets the facebook.
	 *
	 * @param facebook the new facebook
	 */
	@JsonProperty("Facebook")
	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	/**
	 * Gets the twitter.
	 *
	 * @return the twitter
	 */
	@JsonProperty("Twitter")
	public String getTwitter() {
		return twitter;
	}

	/**
	 * Sets the twitter.
	 *
	 * @param twitter the new twitter
	 */
	@JsonProperty("Twitter")
	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	/**
	 * Gets the instagram.
	 *
	 * @return the instagram
	 */
	@JsonProperty("Instagram")
	public String getInstagram() {
		return instagram;
	}

	/**
	 * Sets the instagram.
	 *
	 * @param instagram the new instagram
	 */
	@JsonProperty("Instagram")
	public void setInstagram(String instagram) {
		this.instagram = instagram;
	}

	/**
	 * Gets the pinterest.
	 *
	 * @return the pinterest
	 */
	@JsonProperty("Pinterest")
	public String getPinterest() {
		return pinterest;
	}

	/**
	 * Sets the pinterest.
	 *
	 * @param pinterest the new pinterest
	 */
	@JsonProperty("Pinterest")
	public void setPinterest(String pinterest) {
		this.pinterest = pinterest;
	}

	/**
	 * Gets the linked in.
	 *
	 * @return the linked in
	 */
	@JsonProperty("LinkedIn")
	public String getLinkedIn() {
		return linkedIn;
	}

	/**
	 * Sets the linked in.
	 *
	 * @param linkedIn the new linked in
	 */
	@JsonProperty("LinkedIn")
	public void setLinkedIn(String linkedIn) {
		this.linkedIn = linkedIn;
	}

	/**
	 * Gets the skype.
	 *
	 * @return the skype
	 */
	@JsonProperty("Skype")
	public String getSkype() {
		return skype;
	}

	/**
	 * Sets the skype.
	 *
	 * @param skype the new skype
	 */
	@JsonProperty("Skype")
	public void setSkype(String skype) {
		this.skype = skype;
	}

	/**
	 * Gets the contact information.
	 *
	 * @return the contact information
	 */
	@JsonProperty("ContactInformation")
	public ContactInformation getContactInformation() {
		// Nested object; null drops the whole "ContactInformation" key from the output.
		return contactInformation;
	}

	/**
	 * Sets the contact information.
	 *
	 * @param contactInformation the new contact information
	 */
	@JsonProperty("ContactInformation")
	public void setContactInformation(ContactInformation contactInformation) {
		this.contactInformation = contactInformation;
	}

	/**
	 * Gets the password.
	 *
	 * @return the password
	 */
	@JsonProperty("Password")
	public String getPassword() {
		// Under NON_NULL a password is written to the JSON whenever this field is non-null. Keep
		// it null for any output that must not carry it.
		return password;
	}

	/**
	 * Sets the password.
	 *
	 * @param password the new password
	 */
	@JsonProperty("Password")
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Gets the security question.
	 *
	 * @return the security question
	 */
	@JsonProperty("SecurityQuestion")
	public String getSecurityQuestion() {
		return securityQuestion;
	}

	/**
	 * Sets the security question.
	 *
	 * @param securityQuestion the new security question
	 */
	@JsonProperty("SecurityQuestion")
	public void setSecurityQuestion(String securityQuestion) {
		this.securityQuestion = securityQuestion;
	}

	/**
	 * Gets the security answer.
	 *
	 * @return the security answer
	 */
	@JsonProperty("SecurityAnswer")
	public String getSecurityAnswer() {
		// Same rule as Password: a set answer always appears in the serialized profile.
		return securityAnswer;
	}

	/**
	 * Sets the security answer.
	 *
	 * @param securityAnswer the new security answer
	 */
	@JsonProperty("SecurityAnswer")
	public void setSecurityAnswer(String securityAnswer) {
		this.securityAnswer = securityAnswer;
	}

	/**
	 * Gets the new email.
	 *
	 * @return the new email
	 */
	@JsonProperty("NewEmail")
	public String getNewEmail() {
		// This key is separate from the EmailAddress inside ContactInformation; setting one does
		// not change the other.
		return newEmail;
	}

	/**
	 * Sets the new email.
	 *
	 * @param newEmail the new new email
	 */
	@JsonProperty("NewEmail")
	public void setNewEmail(String newEmail) {
		this.newEmail = newEmail;
	}

	/**
	 * Gets the currentpassword.
	 *
	 * @return the currentpassword
	 */
	@JsonProperty("Currentpassword")
	public String getCurrentpassword() {
		// The key is "Currentpassword" exactly as annotated. Names are matched with case, so a key
		// spelled "CurrentPassword" would not reach this field and would land in
		// additionalProperties instead.
		return currentpassword;
	}

	/**
	 * Sets the currentpassword.
	 *
	 * @param currentpassword the new currentpassword
	 */
	@JsonProperty("Currentpassword")
	public void setCurrentpassword(String currentpassword) {
		this.currentpassword = currentpassword;
	}

	/**
	 * Gets the new password.
	 *
	 * @return the new password
	 */
	@JsonProperty("NewPassword")
	public String getNewPassword() {
		// Written whenever non-null, like Password and Currentpassword.
		return newPassword;
	}

	/**
	 * Sets the new password.
	 *
	 * @param newPassword the new new password
	 */
	@JsonProperty("NewPassword")
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	/**
	 * Gets the additional properties.
	 *
	 * @return the additional properties
	 */
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		// Live map, not a copy. Its entries are written after the 32 declared fields, and a key
		// equal to a declared name would appear twice.
		return this.additionalProperties;
	}

	/**
	 * Sets the additional property.
	 *
	 * @param name the name
	 * @param value the value
	 */
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		// Only keys outside the 32 declared names arrive here, and a repeated key keeps its last
		// value.
		this.additionalProperties.put(name, value);
	}

}
