/*
 * The person record inside an AttendeeRegistration. It holds identity keys, name and demographic
 * strings, social handles, and three nested objects: organization, contact information and
 * preferences. These are serialised in the @JsonPropertyOrder sequence with null members dropped,
 * and unknown keys are kept in a map and written back out flat after them. No field is required,
 * validated or derived from another, so a profile with only webProfileID set serialises to just
 * that key.
 */
package com.talnelia.dto.registration;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * The attendee profile of a registration.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "webProfileID",
    "MCID",
    "personID",
    "title",
    "firstName",
    "middleName",
    "surname",
    "alias",
    "nameSuffix",
    "ageRange",
    "dateOfBirth",
    "degree",
    "gender",
    "incomeRange",
    "incomeCurrency",
    "mainLanguage",
    "secondaryLanguage",
    "nationality",
    "webAddressPersonal",
    "webaddressBusiness",
    "facebook",
    "twitter",
    "pinterest",
    "linkedIn",
    "skype",
    "instagram",
    "languageCode",
    "organization",
    "contactInformation",
    "preferences"
})
public class Profile {

    // webProfileID, MCID and personID are three separate identifiers; nothing here links them or
    // requires any one of them to be set.
    @JsonProperty("webProfileID")
    private String webProfileID;
    // The explicit name on the field, getter and setter binds all three to the single key "MCID",
    // where the name derived from getMCID would differ in case.
    @JsonProperty("MCID")
    private String MCID;
    @JsonProperty("personID")
    private String personID;
    // The title and name parts are free strings with no length or format checks.
    @JsonProperty("title")
    private String title;
    @JsonProperty("firstName")
    private String firstName;
    @JsonProperty("middleName")
    private String middleName;
    @JsonProperty("surname")
    private String surname;
    @JsonProperty("alias")
    private String alias;
    @JsonProperty("nameSuffix")
    private String nameSuffix;
    // ageRange and dateOfBirth are independent, and nothing derives the range from the date, so
    // both can be sent and can disagree.
    @JsonProperty("ageRange")
    private String ageRange;
    @JsonProperty("dateOfBirth")
    private String dateOfBirth;
    @JsonProperty("degree")
    private String degree;
    @JsonProperty("gender")
    private String gender;
    // incomeRange and incomeCurrency travel as separate strings, and nothing here requires one to
    // be set when the other is.
    @JsonProperty("incomeRange")
    private String incomeRange;
    @JsonProperty("incomeCurrency")
    private String incomeCurrency;
    // mainLanguage, secondaryLanguage and languageCode are three independent properties, and none
    // of them fills in the others.
    @JsonProperty("mainLanguage")
    private String mainLanguage;
    @JsonProperty("secondaryLanguage")
    private String secondaryLanguage;
    @JsonProperty("nationality")
    private String nationality;
    // The keys "webAddressPersonal" and "webaddressBusiness" differ in the case of "address";
    // renaming either one would stop input with the current key from binding to it.
    @JsonProperty("webAddressPersonal")
    private String webAddressPersonal;
    @JsonProperty("webaddressBusiness")
    private String webaddressBusiness;
    // The social properties store whatever string is given, and no handle or url form is checked.
    @JsonProperty("facebook")
    private String facebook;
    @JsonProperty("twitter")
    private String twitter;
    @JsonProperty("pinterest")
    private String pinterest;
    @JsonProperty("linkedIn")
    private String linkedIn;
    @JsonProperty("skype")
    private String skype;
    @JsonProperty("instagram")
    private String instagram;
    @JsonProperty("languageCode")
    private String languageCode;
    // Unlike the lists in ContactInformation, the nested objects start out null, so a fresh
    // Profile writes no organization, contactInformation or preferences key.
    @JsonProperty("organization")
    private Organization organization;
    @JsonProperty("contactInformation")
    private ContactInformation contactInformation;
    @JsonProperty("preferences")
    private Preferences preferences;
    // Catches keys that have no named property; @JsonIgnore keeps the map from being written as a
    // nested object.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("webProfileID")
    public String getWebProfileID() {
        return webProfileID;
    }

    @JsonProperty("webProfileID")
    public void setWebProfileID(String webProfileID) {
        this.webProfileID = webProfileID;
    }

    @JsonProperty("MCID")
    public String getMCID() {
        return MCID;
    }

    @JsonProperty("MCID")
    public void setMCID(String MCID) {
        // The parameter has the same name as the field, so the this prefix is what makes the
        // assignment reach the field.
        this.MCID = MCID;
    }

    @JsonProperty("personID")
    public String getPersonID() {
        return personID;
    }

    @JsonProperty("personID")
    public void setPersonID(String personID) {
        this.personID = personID;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("firstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("firstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("middleName")
    public String getMiddleName() {
        return middleName;
    }

    @JsonProperty("middleName")
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    @JsonProperty("surname")
    public String getSurname() {
        return surname;
    }

    @JsonProperty("surname")
    public void setSurname(String surname) {
        this.surname = surname;
    }

    @JsonProperty("alias")
    public String getAlias() {
        return alias;
    }

    @JsonProperty("alias")
    public void setAlias(String alias) {
        this.alias = alias;
    }

    @JsonProperty("nameSuffix")
    public String getNameSuffix() {
        return nameSuffix;
    }

    @JsonProperty("nameSuffix")
    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    @JsonProperty("ageRange")
    public String getAgeRange() {
        return ageRange;
    }

    @JsonProperty("ageRange")
    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    @JsonProperty("dateOfBirth")
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    @JsonProperty("dateOfBirth")
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @JsonProperty("degree")
    public String getDegree() {
        return degree;
    }

    @JsonProperty("degree")
    public void setDegree(String degree) {
        this.degree = degree;
    }

    @JsonProperty("gender")
    public String getGender() {
        return gender;
    }

    @JsonProperty("gender")
    public void setGender(String gender) {
        this.gender = gender;
    }

    @JsonProperty("incomeRange")
    public String getIncomeRange() {
        return incomeRange;
    }

    @JsonProperty("incomeRange")
    public void setIncomeRange(String incomeRange) {
        this.incomeRange = incomeRange;
    }

    @JsonProperty("incomeCurrency")
    public String getIncomeCurrency() {
        return incomeCurrency;
    }

    @JsonProperty("incomeCurrency")
    public void setIncomeCurrency(String incomeCurrency) {
        this.incomeCurrency = incomeCurrency;
    }

    @JsonProperty("mainLanguage")
    public String getMainLanguage() {
        return mainLanguage;
    }

    @JsonProperty("mainLanguage")
    public void setMainLanguage(String mainLanguage) {
        this.mainLanguage = mainLanguage;
    }

    @JsonProperty("secondaryLanguage")
    public String getSecondaryLanguage() {
        return secondaryLanguage;
    }

    @JsonProperty("secondaryLanguage")
    public void setSecondaryLanguage(String secondaryLanguage) {
        this.secondaryLanguage = secondaryLanguage;
    }

    @JsonProperty("nationality")
    public String getNationality() {
        return nationality;
    }

    @JsonProperty("nationality")
    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    @JsonProperty("webAddressPersonal")
    public String getWebAddressPersonal() {
        return webAddressPersonal;
    }

    @JsonProperty("webAddressPersonal")
    public void setWebAddressPersonal(String webAddressPersonal) {
        this.webAddressPersonal = webAddressPersonal;
    }

    @JsonProperty("webaddressBusiness")
    public String getWebaddressBusiness() {
        return webaddressBusiness;
    }

    @JsonProperty("webaddressBusiness")
    public void setWebaddressBusiness(String webaddressBusiness) {
        this.webaddressBusiness = webaddressBusiness;
    }

    @JsonProperty("facebook")
    public String getFacebook() {
        return facebook;
    }

    @JsonProperty("facebook")
    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    @JsonProperty("twitter")
    public String getTwitter() {
        return twitter;
    }

    @JsonProperty("twitter")
    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    @JsonProperty("pinterest")
    public String getPinterest() {
        return pinterest;
    }

    @JsonProperty("pinterest")
    public void setPinterest(String pinterest) {
        this.pinterest = pinterest;
    }

    @JsonProperty("linkedIn")
    public String getLinkedIn() {
        return linkedIn;
    }

    @JsonProperty("linkedIn")
    public void setLinkedIn(String linkedIn) {
        this.linkedIn = linkedIn;
    }

    @JsonProperty("skype")
    public String getSkype() {
        return skype;
    }

    @JsonProperty("skype")
    public void setSkype(String skype) {
        this.skype = skype;
    }

    @JsonProperty("instagram")
    public String getInstagram() {
        return instagram;
    }

    @JsonProperty("instagram")
    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    @JsonProperty("languageCode")
    public String getLanguageCode() {
        return languageCode;
    }

    @JsonProperty("languageCode")
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @JsonProperty("organization")
    public Organization getOrganization() {
        return organization;
    }

    @JsonProperty("organization")
    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    @JsonProperty("contactInformation")
    public ContactInformation getContactInformation() {
        return contactInformation;
    }

    @JsonProperty("contactInformation")
    public void setContactInformation(ContactInformation contactInformation) {
        // Stores the given object by reference, so later changes to it show up in this profile.
        this.contactInformation = contactInformation;
    }

    @JsonProperty("preferences")
    public Preferences getPreferences() {
        return preferences;
    }

    @JsonProperty("preferences")
    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so caller changes appear in the next output.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

}
