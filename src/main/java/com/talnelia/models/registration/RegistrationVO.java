/*
 * Holds one registration as a flat, mutable set of values that Jackson can fill from JSON and
 * write back out. It does nothing beyond storing and returning what it is given. Callers go
 * through getter and setter pairs, and nothing here checks, converts or links fields, so setting
 * one field never changes another. Person, contact, phone, fax and address data sit in parallel
 * personal and business groups. Sessions, mail recipients and answers are lists that start empty,
 * and two nested objects, ContactInformation and Organization, are carried by reference beside the
 * flat fields.
 */
package com.talnelia.models.registration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnelia.dto.registration.ContactInformation;
import com.talnelia.dto.registration.Organization;

import java.util.ArrayList;
import java.util.List;

/**
 * With ignoreUnknown set, Jackson skips any JSON key that matches no property here instead of
 * failing. A misspelled or renamed key therefore leaves its field at the default: null for String
 * and Boolean, false for boolean, an empty list for lists. The class overrides none of equals,
 * hashCode or toString, so two instances holding the same values compare unequal. No method is
 * synchronized, so an instance shared between threads needs outside locking.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class RegistrationVO {

    /**
     * These ID values are plain strings that are never parsed or checked against each other, so
     * webProfileID, mcID and personID can be set independently and any of them may be null.
     */
    private String webProfileID;
    private String mcID;
    private String personID;
    /**
     * Name and profile fields are stored exactly as given, including empty strings and surrounding
     * spaces. dateOfBirth stays a string, so no date format is enforced and an impossible date
     * passes through unchanged.
     */
    private String firstName;
    private String middleName;
    private String surname;
    private String ageRange;
    private String title;
    private String alias;
    private String nameSuffix;
    private String dateOfBirth;
    private String degree;
    private String gender;
    private String incomeRange;
    private String incomeCurrency;
    private String mainLanguage;
    private String secondaryLanguage;
    private String nationality;
    /**
     * These two fields differ in capitalization, and Jackson takes each JSON key from its
     * accessor. With Jackson's default case-sensitive matching a payload must use
     * webAddressPersonal and webaddressBusiness exactly, and a key in any other casing is dropped
     * under ignoreUnknown.
     */
    private String webAddressPersonal;
    private String webaddressBusiness;
    private String facebook;
    private String twitter;
    private String pinterest;
    private String linkedIn;
    private String skype;
    private String instagram;
    private String jobFunction;
    private String jobTitle;
    private String personalEmailAddress;
    private String businessEmailAddress;
    /**
     * Each fax number is split into four parts, for a personal and a business group: country code,
     * base number, area code and extension. Unlike the phone groups below, fax has no category
     * part. The parts are never joined or validated here, so a caller that needs one dialable
     * number must assemble it and handle any null part.
     */
    private String personalFaxCountryCode;
    private String personalFaxBaseNumber;
    private String personalFaxAreaCode;
    private String personalFaxExtension;
    private String businessFaxCountryCode;
    private String businessFaxBaseNumber;
    private String businessFaxAreaCode;
    private String businessFaxExtension;
    /**
     * There are four phone groups, personal and business for mobile and for landline, each with
     * five parts: category, country code, area code, base number and extension. The groups are
     * independent, so filling the business mobile group leaves the personal one null. Each part is
     * a string, so a base number such as 0123 keeps its leading zero instead of becoming 123.
     */
    private String personalMobilePhoneNumberCategory;
    private String personalMobilePhoneNumberCountrycode;
    private String personalMobilePhoneNumberAreacode;
    private String personalMobilePhoneNumberBaseNumber;
    private String personalMobilePhoneNumberExtension;
    private String businessMobilePhoneNumberCategory;
    private String businessMobilePhoneNumberCountrycode;
    private String businessMobilePhoneNumberAreacode;
    private String businessMobilePhoneNumberBaseNumber;
    private String businessMobilePhoneNumberExtension;
    private String personalLandlinePhoneNumberCategory;
    private String personalLandlinePhoneNumberCountrycode;
    private String personalLandlinePhoneNumberAreacode;
    private String personalLandlinePhoneNumberBaseNumber;
    private String personalLandlinePhoneNumberExtension;
    private String businessLandlinePhoneNumberCategory;
    private String businessLandlinePhoneNumberCountrycode;
    private String businessLandlinePhoneNumberAreacode;
    private String businessLandlinePhoneNumberBaseNumber;
    private String businessLandlinePhoneNumberExtension;
    /**
     * There are four address groups, personal and business for billing and for shipping, each with
     * eight parts: three lines, PO box, city, state, country and postcode. Nothing copies billing
     * into shipping or personal into business, so a caller that wants one address used for both
     * must set both groups.
     */
    private String personalBillingAddressLine1;
    private String personalBillingAddressLine2;
    private String personalBillingAddressLine3;
    private String personalBillingAddressPOBox;
    private String personalBillingAddressCity;
    private String personalBillingAddressState;
    private String personalBillingAddressCountry;
    private String personalBillingAddressPostcode;
    private String businessBillingAddressLine1;
    private String businessBillingAddressLine2;
    private String businessBillingAddressLine3;
    private String businessBillingAddressPOBox;
    private String businessBillingAddressCity;
    private String businessBillingAddressState;
    private String businessBillingAddressCountry;
    private String businessBillingAddressPostcode;
    private String personalShippingAddressLine1;
    private String personalShippingAddressLine2;
    private String personalShippingAddressLine3;
    private String personalShippingAddressPOBox;
    private String personalShippingAddressCity;
    private String personalShippingAddressState;
    private String personalShippingAddressCountry;
    private String personalShippingAddressPostcode;
    private String businessShippingAddressLine1;
    private String businessShippingAddressLine2;
    private String businessShippingAddressLine3;
    private String businessShippingAddressPOBox;
    private String businessShippingAddressCity;
    private String businessShippingAddressState;
    private String businessShippingAddressCountry;
    private String businessShippingAddressPostcode;

    /**
     * These organization values are flat strings kept beside the separate Organization object, and
     * the two are not kept in step. Setting organizationAlias does not touch the Organization
     * instance, and either one can be null while the other is set.
     */
    private String organizationAlias;
    private String organizationBusinessType;
    private String organisationSizeInPersons;
    /**
     * These status and method values are free strings with no enumeration or transition rule, so
     * any value, including null or an unrecognized status, is accepted and returned unchanged.
     */
    private String registrationMethod;
    private String registrationStatus;
    private String attendanceStatus;
    /**
     * The default-session values are independent of listSessionVO. Setting defaultSessionCode
     * neither adds a SessionVO to the list nor needs one there. Prices and rates are strings, so a
     * value like "12.50" is never parsed, rounded or checked here.
     */
    private String defaultSessionPrice;
    private String defaultSessionPriceRate;
    private String defaultSessionCode;
    private String defaultSessionName;
    private String defaultProductCode;
    private String defaultSessionVistorType;
    /**
     * Starts as an empty ArrayList, so getListSessionVO gives a usable list on a fresh instance.
     * It becomes null only if setListSessionVO is passed null, which Jackson does by default for a
     * JSON null on this property.
     */
    private List<SessionVO> listSessionVO = new ArrayList<SessionVO>();

    /**
     * actionDateTime is kept as text without parsing, so its format is whatever the producer sent.
     * Sorting or comparing these values is a string comparison unless the caller parses them.
     */
    private String actionDateTime;
    private String eventEditionCode;
    private String eventEditionLongName;

    /**
     * The first letter of uRN is lowercase. Jackson takes the property name from getuRN and
     * setuRN, so under default naming the JSON key is uRN.
     */
    private String uRN;
    private String productName;
    private String informaProductCode;
    private String formType;
    /**
     * registrationCheck is a Boolean wrapper that starts null, unlike the primitive emailCheck
     * flags below, which start false. A caller writing if (vo.getRegistrationCheck()) gets a
     * NullPointerException from unboxing when nothing has set it.
     */
    private Boolean registrationCheck;

    private String visitorType;
    private String organizationBusinessVolume;
    /**
     * Both objects are held by reference: each setter stores the instance passed in and each
     * getter returns that same instance. Changes made through a returned object therefore appear
     * here too. Both start null.
     */
    private ContactInformation contactInformation;
    private Organization organization;
    private String sessionPrice;
    private String paymentMethod;
    /**
     * These three answer lists start empty, and their getters return the live list, so a caller
     * can add to getNatureOfBusiness() directly. The setters keep the caller's list rather than
     * copying its entries, so later changes to that list also change this object.
     */
    private List<String> natureOfBusiness = new ArrayList<String>();
    private List<String> interestLevel = new ArrayList<String>();
    private List<String> demographicQuestions = new ArrayList<String>();
    /**
     * These values are stored as given. No navigation or lookup happens here, so a relative path,
     * an empty string or null is returned unchanged.
     */
    private String transactionID;
    private String currentPage;
    private String thankyouPage;
    private String promotionCode;
    /**
     * The date fields here and paymentDate below are strings with no parsing, and nothing checks
     * that departure comes after arrival. purchasingBudget is also text, so it is kept verbatim
     * rather than read as a number.
     */
    private String arrivalDate;
    private String departureDate;
    private String purchasingBudget;
    private String paymentDate;
   
    /**
     * These two flags are primitive booleans, so they read false until set and can never be null.
     * A JSON body without the key leaves them false.
     */
    private boolean emailCheck;
    private boolean marketerEmailCheck;
    /**
     * These values are only carried on this object. Nothing here renders a template or sends mail,
     * so an empty or null template is not detected at this point.
     */
    private String subject;
    private String template;
    private String from;
    private String marketerTemplate;
    
    private String securityQuestion;
    private String securityAnswer;
    private String password;
    private String quickSignupwithInforma;
    private String quickSignupMessage;
    
    /**
     * The utm values, including utmTerm below, are copied as given and never decoded, so any URL
     * encoding in them stays encoded.
     */
    private String utmCampaign;
    private String utmContent;
    private String utmMedium;
    private String utmRefCode;
    private String utmSource;
    
    private String utmTerm;

    /**
     * Both are plain strings that are never resolved or validated, so a relative path and an
     * absolute URL are treated alike.
     */
    private String fileUploadURL;
    private String signInPagePath;
    
    /**
     * The three recipient lists start empty, and their getters return the live list, so adding an
     * address through getMailToList() changes this object. The setters keep the caller's own list,
     * and duplicate addresses are not removed.
     */
    private List<String> mailToList = new ArrayList<String>();
    private List<String> ccList = new ArrayList<String>();
    private List<String> bccList = new ArrayList<String>();

    /**
     * A primitive flag that starts false. Through its isPrefrenceCenter accessor, Jackson names
     * the property prefrenceCenter, spelled as here, so a payload key spelled any other way is
     * dropped.
     */
    private boolean prefrenceCenter;
    /**
     * Each opt-in value pairs with a PrefType field of the same stem, but each is stored on its
     * own. Setting marketingOptIn leaves marketingOptInPrefType as it was, which may be null.
     */
    private String marketingOptInPrefType;
    private String marketingOptIn;
    private String similarEventsOptIn;
    private String similarEventsOptInPrefType;
    private String thirdPartyOptIn;
    private String thirdPartyOptInPrefType;
    /**
     * emailPreference and the phone, direct post and SMS preferences below are independent strings
     * with no default. A channel that was never set reads null, not an opt-in or opt-out value.
     */
    private String emailPreference;
    
    private String phonePreference;
    private String directPostPreference;
    private String smsPreference;
    /**
     * titleSelectedText is separate from title, so setting one does not change the other.
     */
    private String titleSelectedText;
    private String priorityCode;
    private String languageCode;
	/**
	 * contentDownload and contentType are stored without any check that they agree.
	 */
	private String contentDownload;
	private String contentType;
	/**
	 * Like registrationCheck, defaultSession is a Boolean wrapper that starts null, so unboxing it
	 * before it has been set throws NullPointerException.
	 */
	private Boolean defaultSession;
	
	
	    
    /**
     * From here on the accessors are pure field access: a getter returns the stored value without
     * substituting a default, and a setter overwrites it, including with null.
     */
    public String getPriorityCode() {
		return priorityCode;
	}

	public void setPriorityCode(String priorityCode) {
		this.priorityCode = priorityCode;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	/**
	 * The preference getters return the raw stored string, with no mapping to a yes/no value and
	 * no fallback from one channel to another.
	 */
	public String getPhonePreference() {
        return phonePreference;
    }

    public void setPhonePreference(String phonePreference) {
        this.phonePreference = phonePreference;
    }

    public String getDirectPostPreference() {
        return directPostPreference;
    }

    public void setDirectPostPreference(String directPostPreference) {
        this.directPostPreference = directPostPreference;
    }

    public String getSmsPreference() {
        return smsPreference;
    }

    public void setSmsPreference(String smsPreference) {
        this.smsPreference = smsPreference;
    }

    public String getTitleSelectedText() {
        return titleSelectedText;
    }

    public void setTitleSelectedText(String titleSelectedText) {
        this.titleSelectedText = titleSelectedText;
    }

    public String getEmailPreference() {
        return emailPreference;
    }

    public void setEmailPreference(String emailPreference) {
        this.emailPreference = emailPreference;
    }

    /**
     * Returns the live list, not a copy, so edits by the caller change the recipients held here.
     */
    public List<String> getMailToList() {
        return mailToList;
    }

    /**
     * Stores the given reference as-is. Passing null makes a later getMailToList().add(...) throw
     * NullPointerException.
     */
    public void setMailToList(List<String> mailToList) {
        this.mailToList = mailToList;
    }

    public List<String> getCcList() {
        return ccList;
    }

    public void setCcList(List<String> ccList) {
        this.ccList = ccList;
    }

    public List<String> getBccList() {
        return bccList;
    }

    public void setBccList(List<String> bccList) {
        this.bccList = bccList;
    }

    public String getMarketerTemplate() {
        return marketerTemplate;
    }

    public void setMarketerTemplate(String marketerTemplate) {
        this.marketerTemplate = marketerTemplate;
    }

    /**
     * getOrganization is separated from setOrganization further down, but both use the same field,
     * which stays null until a setter or Jackson fills it.
     */
    public Organization getOrganization() {
        return organization;
    }

    /**
     * The is prefix lets Jackson treat this primitive boolean accessor as the emailCheck property.
     */
    public boolean isEmailCheck() {
        return emailCheck;
    }

    public void setEmailCheck(boolean emailCheck) {
        this.emailCheck = emailCheck;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    /**
     * Returns the same ContactInformation instance that was set, or null when none was set.
     */
    public ContactInformation getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(ContactInformation contactInformation) {
        this.contactInformation = contactInformation;
    }

    /**
     * The ID accessors do no trimming or case folding, so "A1" and "a1" stay distinct values.
     */
    public String getWebProfileID() {
		return webProfileID;
	}

	public void setWebProfileID(String webProfileID) {
		this.webProfileID = webProfileID;
	}

	public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * Phone-part getters return each part on its own. Nothing joins country code, area code and
     * base number, so callers build a full number themselves.
     */
    public String getPersonalMobilePhoneNumberCategory() {
        return personalMobilePhoneNumberCategory;
    }

    public void setPersonalMobilePhoneNumberCategory(String personalMobilePhoneNumberCategory) {
        this.personalMobilePhoneNumberCategory = personalMobilePhoneNumberCategory;
    }

    public String getPersonalMobilePhoneNumberCountrycode() {
        return personalMobilePhoneNumberCountrycode;
    }

    public void setPersonalMobilePhoneNumberCountrycode(String personalMobilePhoneNumberCountrycode) {
        this.personalMobilePhoneNumberCountrycode = personalMobilePhoneNumberCountrycode;
    }

    public String getPersonalMobilePhoneNumberAreacode() {
        return personalMobilePhoneNumberAreacode;
    }

    public void setPersonalMobilePhoneNumberAreacode(String personalMobilePhoneNumberAreacode) {
        this.personalMobilePhoneNumberAreacode = personalMobilePhoneNumberAreacode;
    }

    public String getPersonalMobilePhoneNumberBaseNumber() {
        return personalMobilePhoneNumberBaseNumber;
    }

    public void setPersonalMobilePhoneNumberBaseNumber(String personalMobilePhoneNumberBaseNumber) {
        this.personalMobilePhoneNumberBaseNumber = personalMobilePhoneNumberBaseNumber;
    }

    public String getPersonalMobilePhoneNumberExtension() {
        return personalMobilePhoneNumberExtension;
    }

    public void setPersonalMobilePhoneNumberExtension(String personalMobilePhoneNumberExtension) {
        this.personalMobilePhoneNumberExtension = personalMobilePhoneNumberExtension;
    }

    public String getBusinessMobilePhoneNumberCategory() {
        return businessMobilePhoneNumberCategory;
    }

    public void setBusinessMobilePhoneNumberCategory(String businessMobilePhoneNumberCategory) {
        this.businessMobilePhoneNumberCategory = businessMobilePhoneNumberCategory;
    }

    public String getBusinessMobilePhoneNumberCountrycode() {
        return businessMobilePhoneNumberCountrycode;
    }
    
    public void setBusinessMobilePhoneNumberCountrycode(String businessMobilePhoneNumberCountrycode) {
        this.businessMobilePhoneNumberCountrycode = businessMobilePhoneNumberCountrycode;
    }
    
    public String getBusinessMobilePhoneNumberAreacode() {
        return businessMobilePhoneNumberAreacode;
    }

    public void setBusinessMobilePhoneNumberAreacode(String businessMobilePhoneNumberAreacode) {
        this.businessMobilePhoneNumberAreacode = businessMobilePhoneNumberAreacode;
    }

    public String getBusinessMobilePhoneNumberBaseNumber() {
        return businessMobilePhoneNumberBaseNumber;
    }

    public void setBusinessMobilePhoneNumberBaseNumber(String businessMobilePhoneNumberBaseNumber) {
        this.businessMobilePhoneNumberBaseNumber = businessMobilePhoneNumberBaseNumber;
    }

    public String getBusinessMobilePhoneNumberExtension() {
        return businessMobilePhoneNumberExtension;
    }

    public void setBusinessMobilePhoneNumberExtension(String businessMobilePhoneNumberExtension) {
        this.businessMobilePhoneNumberExtension = businessMobilePhoneNumberExtension;
    }

    public String getPersonalLandlinePhoneNumberCategory() {
        return personalLandlinePhoneNumberCategory;
    }

    public void setPersonalLandlinePhoneNumberCategory(String personalLandlinePhoneNumberCategory) {
        this.personalLandlinePhoneNumberCategory = personalLandlinePhoneNumberCategory;
    }

    public String getPersonalLandlinePhoneNumberCountrycode() {
        return personalLandlinePhoneNumberCountrycode;
    }

    public void setPersonalLandlinePhoneNumberCountrycode(String personalLandlinePhoneNumberCountrycode) {
        this.personalLandlinePhoneNumberCountrycode = personalLandlinePhoneNumberCountrycode;
    }

    public String getPersonalLandlinePhoneNumberAreacode() {
        return personalLandlinePhoneNumberAreacode;
    }

    public void setPersonalLandlinePhoneNumberAreacode(String personalLandlinePhoneNumberAreacode) {
        this.personalLandlinePhoneNumberAreacode = personalLandlinePhoneNumberAreacode;
    }

    public String getPersonalLandlinePhoneNumberBaseNumber() {
        return personalLandlinePhoneNumberBaseNumber;
    }

    public void setPersonalLandlinePhoneNumberBaseNumber(String personalLandlinePhoneNumberBaseNumber) {
        this.personalLandlinePhoneNumberBaseNumber = personalLandlinePhoneNumberBaseNumber;
    }

    public String getPersonalLandlinePhoneNumberExtension() {
        return personalLandlinePhoneNumberExtension;
    }

    public void setPersonalLandlinePhoneNumberExtension(String personalLandlinePhoneNumberExtension) {
        this.personalLandlinePhoneNumberExtension = personalLandlinePhoneNumberExtension;
    }

    public String getBusinessLandlinePhoneNumberCategory() {
        return businessLandlinePhoneNumberCategory;
    }

    public void setBusinessLandlinePhoneNumberCategory(String businessLandlinePhoneNumberCategory) {
        this.businessLandlinePhoneNumberCategory = businessLandlinePhoneNumberCategory;
    }

    public String getBusinessLandlinePhoneNumberCountrycode() {
        return businessLandlinePhoneNumberCountrycode;
    }

    public void setBusinessLandlinePhoneNumberCountrycode(String businessLandlinePhoneNumberCountrycode) {
        this.businessLandlinePhoneNumberCountrycode = businessLandlinePhoneNumberCountrycode;
    }

    public String getBusinessLandlinePhoneNumberAreacode() {
        return businessLandlinePhoneNumberAreacode;
    }

    public void setBusinessLandlinePhoneNumberAreacode(String businessLandlinePhoneNumberAreacode) {
        this.businessLandlinePhoneNumberAreacode = businessLandlinePhoneNumberAreacode;
    }

    public String getBusinessLandlinePhoneNumberBaseNumber() {
        return businessLandlinePhoneNumberBaseNumber;
    }

    public void setBusinessLandlinePhoneNumberBaseNumber(String businessLandlinePhoneNumberBaseNumber) {
        this.businessLandlinePhoneNumberBaseNumber = businessLandlinePhoneNumberBaseNumber;
    }

    public String getBusinessLandlinePhoneNumberExtension() {
        return businessLandlinePhoneNumberExtension;
    }

    public void setBusinessLandlinePhoneNumberExtension(String businessLandlinePhoneNumberExtension) {
        this.businessLandlinePhoneNumberExtension = businessLandlinePhoneNumberExtension;
    }

    public String getDefaultSessionCode() {
        return defaultSessionCode;
    }

    public void setDefaultSessionCode(String defaultSessionCode) {
        this.defaultSessionCode = defaultSessionCode;
    }

    public String getDefaultSessionName() {
        return defaultSessionName;
    }

    public void setDefaultSessionName(String defaultSessionName) {
        this.defaultSessionName = defaultSessionName;
    }

    /**
     * Returns the method string exactly as set, so comparisons on it are case-sensitive unless the
     * caller normalizes it.
     */
    public String getRegistrationMethod() {
        return registrationMethod;
    }

    public void setRegistrationMethod(String registrationMethod) {
        this.registrationMethod = registrationMethod;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    /**
     * Under Jackson's default naming this getter produces the property uRN. Renaming it to getURN
     * would change the derived name to urn, and payloads using uRN would then no longer match and
     * would be dropped under ignoreUnknown.
     */
    public String getuRN() {
        return uRN;
    }

    public void setuRN(String uRN) {
        this.uRN = uRN;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * eventEditionCode and eventEditionLongName further down are set independently, so the code is
     * never looked up to fill in the long name.
     */
    public String getEventEditionCode() {
        return eventEditionCode;
    }

    public void setEventEditionCode(String eventEditionCode) {
        this.eventEditionCode = eventEditionCode;
    }

    public String getOrganizationBusinessType() {
        return organizationBusinessType;
    }

    public void setOrganizationBusinessType(String organizationBusinessType) {
        this.organizationBusinessType = organizationBusinessType;
    }

    public String getActionDateTime() {
        return actionDateTime;
    }

    public void setActionDateTime(String actionDateTime) {
        this.actionDateTime = actionDateTime;
    }

    public String getOrganisationSizeInPersons() {
        return organisationSizeInPersons;
    }

    public void setOrganisationSizeInPersons(String organisationSizeInPersons) {
        this.organisationSizeInPersons = organisationSizeInPersons;
    }

    /**
     * The accessor keeps the lowercase a of webaddressBusiness, which fixes the JSON key Jackson
     * uses for this field.
     */
    public String getWebaddressBusiness() {
        return webaddressBusiness;
    }

    public void setWebaddressBusiness(String webaddressBusiness) {
        this.webaddressBusiness = webaddressBusiness;
    }

    /**
     * getSessionPrice and getDefaultSessionPrice read separate fields, and neither falls back to
     * the other when null.
     */
    public String getSessionPrice() {
        return sessionPrice;
    }

    public void setSessionPrice(String sessionPrice) {
        this.sessionPrice = sessionPrice;
    }

    public String getDefaultSessionPrice() {
        return defaultSessionPrice;
    }

    public void setDefaultSessionPrice(String defaultSessionPrice) {
        this.defaultSessionPrice = defaultSessionPrice;
    }

    public String getDefaultSessionPriceRate() {
        return defaultSessionPriceRate;
    }

    public void setDefaultSessionPriceRate(String defaultSessionPriceRate) {
        this.defaultSessionPriceRate = defaultSessionPriceRate;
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

    public String getPersonalEmailAddress() {
        return personalEmailAddress;
    }

    public void setPersonalEmailAddress(String personalEmailAddress) {
        this.personalEmailAddress = personalEmailAddress;
    }

    /**
     * The fax accessors return single parts, and no part is checked to be numeric.
     */
    public String getPersonalFaxCountryCode() {
        return personalFaxCountryCode;
    }

    public void setPersonalFaxCountryCode(String personalFaxCountryCode) {
        this.personalFaxCountryCode = personalFaxCountryCode;
    }

    public String getPersonalFaxBaseNumber() {
        return personalFaxBaseNumber;
    }

    public void setPersonalFaxBaseNumber(String personalFaxBaseNumber) {
        this.personalFaxBaseNumber = personalFaxBaseNumber;
    }

    public String getPersonalFaxAreaCode() {
        return personalFaxAreaCode;
    }

    public void setPersonalFaxAreaCode(String personalFaxAreaCode) {
        this.personalFaxAreaCode = personalFaxAreaCode;
    }

    public String getPersonalFaxExtension() {
        return personalFaxExtension;
    }

    public void setPersonalFaxExtension(String personalFaxExtension) {
        this.personalFaxExtension = personalFaxExtension;
    }

    public String getBusinessFaxCountryCode() {
        return businessFaxCountryCode;
    }

    public void setBusinessFaxCountryCode(String businessFaxCountryCode) {
        this.businessFaxCountryCode = businessFaxCountryCode;
    }

    public String getBusinessFaxBaseNumber() {
        return businessFaxBaseNumber;
    }

    public void setBusinessFaxBaseNumber(String businessFaxBaseNumber) {
        this.businessFaxBaseNumber = businessFaxBaseNumber;
    }

    public String getBusinessFaxAreaCode() {
        return businessFaxAreaCode;
    }

    public void setBusinessFaxAreaCode(String businessFaxAreaCode) {
        this.businessFaxAreaCode = businessFaxAreaCode;
    }

    public String getBusinessFaxExtension() {
        return businessFaxExtension;
    }

    public void setBusinessFaxExtension(String businessFaxExtension) {
        this.businessFaxExtension = businessFaxExtension;
    }

    public String getBusinessEmailAddress() {
        return businessEmailAddress;
    }

    public void setBusinessEmailAddress(String businessEmailAddress) {
        this.businessEmailAddress = businessEmailAddress;
    }

    public String getOrganizationAlias() {
        return organizationAlias;
    }

    public void setOrganizationAlias(String organizationAlias) {
        this.organizationAlias = organizationAlias;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getMcID() {
        return mcID;
    }

    public void setMcID(String mcID) {
        this.mcID = mcID;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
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

    public String getWebAddressPersonal() {
        return webAddressPersonal;
    }

    public void setWebAddressPersonal(String webAddressPersonal) {
        this.webAddressPersonal = webAddressPersonal;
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

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getJobFunction() {
        return jobFunction;
    }

    public void setJobFunction(String jobFunction) {
        this.jobFunction = jobFunction;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public String getPinterest() {
        return pinterest;
    }

    public void setPinterest(String pinterest) {
        this.pinterest = pinterest;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Address getters return one part each. Nothing composes a mailing label, and a null line
     * stays null rather than becoming empty.
     */
    public String getPersonalBillingAddressLine1() {
        return personalBillingAddressLine1;
    }

    public void setPersonalBillingAddressLine1(String personalBillingAddressLine1) {
        this.personalBillingAddressLine1 = personalBillingAddressLine1;
    }

    public String getPersonalBillingAddressLine2() {
        return personalBillingAddressLine2;
    }

    public void setPersonalBillingAddressLine2(String personalBillingAddressLine2) {
        this.personalBillingAddressLine2 = personalBillingAddressLine2;
    }

    public String getPersonalBillingAddressLine3() {
        return personalBillingAddressLine3;
    }

    public void setPersonalBillingAddressLine3(String personalBillingAddressLine3) {
        this.personalBillingAddressLine3 = personalBillingAddressLine3;
    }

    public String getPersonalBillingAddressPOBox() {
        return personalBillingAddressPOBox;
    }

    public void setPersonalBillingAddressPOBox(String personalBillingAddressPOBox) {
        this.personalBillingAddressPOBox = personalBillingAddressPOBox;
    }

    public String getPersonalBillingAddressCity() {
        return personalBillingAddressCity;
    }

    public void setPersonalBillingAddressCity(String personalBillingAddressCity) {
        this.personalBillingAddressCity = personalBillingAddressCity;
    }

    public String getPersonalBillingAddressState() {
        return personalBillingAddressState;
    }

    public void setPersonalBillingAddressState(String personalBillingAddressState) {
        this.personalBillingAddressState = personalBillingAddressState;
    }

    public String getPersonalBillingAddressCountry() {
        return personalBillingAddressCountry;
    }

    public void setPersonalBillingAddressCountry(String personalBillingAddressCountry) {
        this.personalBillingAddressCountry = personalBillingAddressCountry;
    }

    public String getPersonalBillingAddressPostcode() {
        return personalBillingAddressPostcode;
    }

    public void setPersonalBillingAddressPostcode(String personalBillingAddressPostcode) {
        this.personalBillingAddressPostcode = personalBillingAddressPostcode;
    }

    public String getBusinessBillingAddressLine1() {
        return businessBillingAddressLine1;
    }

    public void setBusinessBillingAddressLine1(String businessBillingAddressLine1) {
        this.businessBillingAddressLine1 = businessBillingAddressLine1;
    }

    public String getBusinessBillingAddressLine2() {
        return businessBillingAddressLine2;
    }

    public void setBusinessBillingAddressLine2(String businessBillingAddressLine2) {
        this.businessBillingAddressLine2 = businessBillingAddressLine2;
    }

    public String getBusinessBillingAddressLine3() {
        return businessBillingAddressLine3;
    }

    public void setBusinessBillingAddressLine3(String businessBillingAddressLine3) {
        this.businessBillingAddressLine3 = businessBillingAddressLine3;
    }

    public String getBusinessBillingAddressPOBox() {
        return businessBillingAddressPOBox;
    }

    public void setBusinessBillingAddressPOBox(String businessBillingAddressPOBox) {
        this.businessBillingAddressPOBox = businessBillingAddressPOBox;
    }

    public String getBusinessBillingAddressCity() {
        return businessBillingAddressCity;
    }

    public void setBusinessBillingAddressCity(String businessBillingAddressCity) {
        this.businessBillingAddressCity = businessBillingAddressCity;
    }

    public String getBusinessBillingAddressState() {
        return businessBillingAddressState;
    }

    public void setBusinessBillingAddressState(String businessBillingAddressState) {
        this.businessBillingAddressState = businessBillingAddressState;
    }

    public String getBusinessBillingAddressCountry() {
        return businessBillingAddressCountry;
    }

    public void setBusinessBillingAddressCountry(String businessBillingAddressCountry) {
        this.businessBillingAddressCountry = businessBillingAddressCountry;
    }

    public String getBusinessBillingAddressPostcode() {
        return businessBillingAddressPostcode;
    }

    public void setBusinessBillingAddressPostcode(String businessBillingAddressPostcode) {
        this.businessBillingAddressPostcode = businessBillingAddressPostcode;
    }

    public String getPersonalShippingAddressLine1() {
        return personalShippingAddressLine1;
    }

    public void setPersonalShippingAddressLine1(String personalShippingAddressLine1) {
        this.personalShippingAddressLine1 = personalShippingAddressLine1;
    }

    public String getPersonalShippingAddressLine2() {
        return personalShippingAddressLine2;
    }

    public void setPersonalShippingAddressLine2(String personalShippingAddressLine2) {
        this.personalShippingAddressLine2 = personalShippingAddressLine2;
    }

    public String getPersonalShippingAddressLine3() {
        return personalShippingAddressLine3;
    }

    public void setPersonalShippingAddressLine3(String personalShippingAddressLine3) {
        this.personalShippingAddressLine3 = personalShippingAddressLine3;
    }

    public String getPersonalShippingAddressPOBox() {
        return personalShippingAddressPOBox;
    }

    public void setPersonalShippingAddressPOBox(String personalShippingAddressPOBox) {
        this.personalShippingAddressPOBox = personalShippingAddressPOBox;
    }

    public String getPersonalShippingAddressCity() {
        return personalShippingAddressCity;
    }

    public void setPersonalShippingAddressCity(String personalShippingAddressCity) {
        this.personalShippingAddressCity = personalShippingAddressCity;
    }

    public String getPersonalShippingAddressState() {
        return personalShippingAddressState;
    }

    public void setPersonalShippingAddressState(String personalShippingAddressState) {
        this.personalShippingAddressState = personalShippingAddressState;
    }

    public String getPersonalShippingAddressCountry() {
        return personalShippingAddressCountry;
    }

    public void setPersonalShippingAddressCountry(String personalShippingAddressCountry) {
        this.personalShippingAddressCountry = personalShippingAddressCountry;
    }

    public String getPersonalShippingAddressPostcode() {
        return personalShippingAddressPostcode;
    }

    public void setPersonalShippingAddressPostcode(String personalShippingAddressPostcode) {
        this.personalShippingAddressPostcode = personalShippingAddressPostcode;
    }

    public String getBusinessShippingAddressLine1() {
        return businessShippingAddressLine1;
    }

    public void setBusinessShippingAddressLine1(String businessShippingAddressLine1) {
        this.businessShippingAddressLine1 = businessShippingAddressLine1;
    }

    public String getBusinessShippingAddressLine2() {
        return businessShippingAddressLine2;
    }

    public void setBusinessShippingAddressLine2(String businessShippingAddressLine2) {
        this.businessShippingAddressLine2 = businessShippingAddressLine2;
    }

    public String getBusinessShippingAddressLine3() {
        return businessShippingAddressLine3;
    }

    public void setBusinessShippingAddressLine3(String businessShippingAddressLine3) {
        this.businessShippingAddressLine3 = businessShippingAddressLine3;
    }

    public String getBusinessShippingAddressPOBox() {
        return businessShippingAddressPOBox;
    }

    public void setBusinessShippingAddressPOBox(String businessShippingAddressPOBox) {
        this.businessShippingAddressPOBox = businessShippingAddressPOBox;
    }

    public String getBusinessShippingAddressCity() {
        return businessShippingAddressCity;
    }

    public void setBusinessShippingAddressCity(String businessShippingAddressCity) {
        this.businessShippingAddressCity = businessShippingAddressCity;
    }

    public String getBusinessShippingAddressState() {
        return businessShippingAddressState;
    }

    public void setBusinessShippingAddressState(String businessShippingAddressState) {
        this.businessShippingAddressState = businessShippingAddressState;
    }

    public String getBusinessShippingAddressCountry() {
        return businessShippingAddressCountry;
    }

    public void setBusinessShippingAddressCountry(String businessShippingAddressCountry) {
        this.businessShippingAddressCountry = businessShippingAddressCountry;
    }

    public String getBusinessShippingAddressPostcode() {
        return businessShippingAddressPostcode;
    }

    public void setBusinessShippingAddressPostcode(String businessShippingAddressPostcode) {
        this.businessShippingAddressPostcode = businessShippingAddressPostcode;
    }

    /**
     * Returns the live session list, so appending to it adds sessions without replacing the list.
     */
    public List<SessionVO> getListSessionVO() {
        return listSessionVO;
    }

    /**
     * Replaces the whole list. This object no longer refers to the previous list or its SessionVO
     * entries.
     */
    public void setListSessionVO(List<SessionVO> listSessionVO) {
        this.listSessionVO = listSessionVO;
    }

    public String getVisitorType() {
        return visitorType;
    }

    public void setVisitorType(String visitorType) {
        this.visitorType = visitorType;
    }

    public String getOrganizationBusinessVolume() {
        return organizationBusinessVolume;
    }

    public void setOrganizationBusinessVolume(String organizationBusinessVolume) {
        this.organizationBusinessVolume = organizationBusinessVolume;
    }

    /**
     * Returns the live answer list, so caller edits are kept on this object.
     */
    public List<String> getNatureOfBusiness() {
        return natureOfBusiness;
    }

    public void setNatureOfBusiness(List<String> natureOfBusiness) {
        this.natureOfBusiness = natureOfBusiness;
    }

    public List<String> getInterestLevel() {
        return interestLevel;
    }

    public void setInterestLevel(List<String> interestLevel) {
        this.interestLevel = interestLevel;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * getTransactionID and setTransactionID are separated by the page accessors. Jackson pairs
     * accessors by name, so their order in the class makes no difference.
     */
    public String getTransactionID() {
        return transactionID;
    }

   public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
    public String getThankyouPage() {
        return thankyouPage;
    }

    public void setThankyouPage(String thankyouPage) {
        this.thankyouPage = thankyouPage;
    }
    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    /**
     * Returns the live list of answers, empty on a fresh instance.
     */
    public List<String> getDemographicQuestions() {
        return demographicQuestions;
    }

    public void setDemographicQuestions(List<String> demographicQuestions) {
        this.demographicQuestions = demographicQuestions;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityQuestion(String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public String getSecurityAnswer() {
        return securityAnswer;
    }

    public void setSecurityAnswer(String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getQuickSignupwithInforma() {
        return quickSignupwithInforma;
    }

    public void setQuickSignupwithInforma(String quickSignupwithInforma) {
        this.quickSignupwithInforma = quickSignupwithInforma;
    }

    public String getQuickSignupMessage() {
        return quickSignupMessage;
    }

    public void setQuickSignupMessage(String quickSignupMessage) {
        this.quickSignupMessage = quickSignupMessage;
    }

    /**
     * The utm getters return the stored text unchanged. An unset value reads null, not an empty
     * string.
     */
    public String getUtmCampaign() {
        return utmCampaign;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getUtmRefCode() {
        return utmRefCode;
    }

    public void setUtmRefCode(String utmRefCode) {
        this.utmRefCode = utmRefCode;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getUtmTerm() {
        return utmTerm;
    }

    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }

    /**
     * Returns the stored text without checking that it forms a valid URL.
     */
    public String getFileUploadURL() {
        return fileUploadURL;
    }

    public void setFileUploadURL(String fileUploadURL) {
        this.fileUploadURL = fileUploadURL;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    /**
     * Arrival and departure are read separately, and no ordering between them is enforced anywhere
     * in this class.
     */
    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getPurchasingBudget() {
        return purchasingBudget;
    }

    public void setPurchasingBudget(String purchasingBudget) {
        this.purchasingBudget = purchasingBudget;
    }

    public String getSignInPagePath() {
        return signInPagePath;
    }

    public void setSignInPagePath(String signInPagePath) {
        this.signInPagePath = signInPagePath;
    }

    /**
     * The opt-in getters return raw strings, so a caller decides what counts as consent. An unset
     * value reads null.
     */
    public String getMarketingOptInPrefType() {
        return marketingOptInPrefType;
    }

    public void setMarketingOptInPrefType(String marketingOptInPrefType) {
        this.marketingOptInPrefType = marketingOptInPrefType;
    }

    public String getMarketingOptIn() {
        return marketingOptIn;
    }

    public void setMarketingOptIn(String marketingOptIn) {
        this.marketingOptIn = marketingOptIn;
    }

    public String getSimilarEventsOptIn() {
        return similarEventsOptIn;
    }

    public void setSimilarEventsOptIn(String similarEventsOptIn) {
        this.similarEventsOptIn = similarEventsOptIn;
    }

    public String getSimilarEventsOptInPrefType() {
        return similarEventsOptInPrefType;
    }

    public void setSimilarEventsOptInPrefType(String similarEventsOptInPrefType) {
        this.similarEventsOptInPrefType = similarEventsOptInPrefType;
    }

    public String getThirdPartyOptIn() {
        return thirdPartyOptIn;
    }

    public void setThirdPartyOptIn(String thirdPartyOptIn) {
        this.thirdPartyOptIn = thirdPartyOptIn;
    }

    public String getThirdPartyOptInPrefType() {
        return thirdPartyOptInPrefType;
    }

    public void setThirdPartyOptInPrefType(String thirdPartyOptInPrefType) {
        this.thirdPartyOptInPrefType = thirdPartyOptInPrefType;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getInformaProductCode() {
        return informaProductCode;
    }

    public void setInformaProductCode(String informaProductCode) {
        this.informaProductCode = informaProductCode;
    }
    public String getEventEditionLongName() {
        return eventEditionLongName;
    }

    public void setEventEditionLongName(String eventEditionLongName) {
        this.eventEditionLongName = eventEditionLongName;
    }
    
    public String getContentDownload() {
		return contentDownload;
	}

	public void setContentDownload(String contentDownload) {
		this.contentDownload = contentDownload;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * Jackson takes the JSON key from this accessor's spelling, defaultSessionVistorType, so a
	 * payload must use that exact key or the value is dropped under ignoreUnknown.
	 */
	public String getDefaultSessionVistorType() {
		return defaultSessionVistorType;
	}

	public void setDefaultSessionVistorType(String defaultSessionVistorType) {
		this.defaultSessionVistorType = defaultSessionVistorType;
	}

	public String getDefaultProductCode() {
		return defaultProductCode;
	}

	public void setDefaultProductCode(String defaultProductCode) {
		this.defaultProductCode = defaultProductCode;
	}

	public boolean isPrefrenceCenter() {
		return prefrenceCenter;
	}

	public void setPrefrenceCenter(boolean prefrenceCenter) {
		this.prefrenceCenter = prefrenceCenter;
	}

	public String getFormType() {
		return formType;
	}

	public void setFormType(String formType) {
		this.formType = formType;
	}

	/**
	 * Returns the wrapper as stored, which is null when never set.
	 * Boolean.TRUE.equals(getDefaultSession()) treats null as false without unboxing.
	 */
	public Boolean getDefaultSession() {
		return defaultSession;
	}

	public void setDefaultSession(Boolean defaultSession) {
		this.defaultSession = defaultSession;
	}

	/**
	 * May return null. For example, a JSON body without registrationCheck leaves it null, whereas
	 * emailCheck in the same body would read false.
	 */
	public Boolean getRegistrationCheck() {
		return registrationCheck;
	}

	public void setRegistrationCheck(Boolean registrationCheck) {
		this.registrationCheck = registrationCheck;
	}

	/**
	 * The is prefix makes Jackson expose this primitive flag as marketerEmailCheck. It reads false
	 * until set.
	 */
	public boolean isMarketerEmailCheck() {
		return marketerEmailCheck;
	}

	public void setMarketerEmailCheck(boolean marketerEmailCheck) {
		this.marketerEmailCheck = marketerEmailCheck;
	}

}
