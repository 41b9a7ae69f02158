/*
 * Describes one session entry of a registration as Jackson-bound strings plus two lists, interests
 * and product purchases. Dates and times such as actionDateTime, arrivalDate and verifiedDate are
 * carried as plain strings, so no format is parsed or checked here. Null fields are dropped on
 * output. Keys the class does not model are collected into a map on input and written back out at
 * top level. The property-order list fixes the order of the written keys.
 */
package com.talnelia.dto.registration;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL applies field by field: a null string, or a list set to null, is left out. An empty
 * list is still written as an empty array.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "sessionName",
    "sessionCode",
    "sessionType",
    "actionDateTime",
    "visitorType",
    "arrivalDate",
    "departureDate",
    "priorityCode",
    "uniqueRefereceNumber",
    "purchasingBudget",
    "registrationMethod",
    "registrationStatus",
    "attendanceStatus ",
    "verifiedDate",
    "fileUploadURL",
    "contentDownload",
    "contentType",
    "interest",
    "contactProductPurchase"
})
public class Session {

    // Every scalar field below is a String with a getter and setter carrying the same JSON key, so
    // renaming a key means changing the field and both accessors together.
    @JsonProperty("sessionName")
    private String sessionName;
    @JsonProperty("sessionCode")
    private String sessionCode;
    @JsonProperty("sessionType")
    private String sessionType;
    // Held as text in whatever format the sender uses; nothing here parses it into a date or time.
    @JsonProperty("actionDateTime")
    private String actionDateTime;
    @JsonProperty("visitorType")
    private String visitorType;
    // No check relates arrivalDate to departureDate, so either may be absent or fall before the
    // other.
    @JsonProperty("arrivalDate")
    private String arrivalDate;
    @JsonProperty("departureDate")
    private String departureDate;
    @JsonProperty("priorityCode")
    private String priorityCode;
    @JsonProperty("uniqueRefereceNumber")
    private String uniqueRefereceNumber;
    // A string rather than a number, so the value keeps its sent form and gets no arithmetic or
    // range check here.
    @JsonProperty("purchasingBudget")
    private String purchasingBudget;
    @JsonProperty("registrationMethod")
    private String registrationMethod;
    @JsonProperty("registrationStatus")
    private String registrationStatus;
    @JsonProperty("attendanceStatus ")
    private String attendanceStatus;
    @JsonProperty("verifiedDate")
    private String verifiedDate;
    @JsonProperty("fileUploadURL")
    private String fileUploadURL;
    @JsonProperty("contentDownload")
    private String contentDownload;
    @JsonProperty("contentType")
    private String contentType;
    // Starts as an empty list, so a Session built in code writes interest as an empty array rather
    // than omitting it. JSON input replaces the list through setInterest.
    @JsonProperty("interest")
    private List<Interest> interest = new ArrayList<>();
    // Starts empty like interest; each element is bound from one nested JSON object into a
    // ContactProductPurchase.
    @JsonProperty("contactProductPurchase")
    private List<ContactProductPurchase> contactProductPurchase = new ArrayList<>();
    // Catch-all for keys without a field. Being a HashMap, it gives no fixed order for these extra
    // keys when they are written.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("sessionName")
    public String getSessionName() {
        return sessionName;
    }

    @JsonProperty("sessionName")
    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    @JsonProperty("sessionCode")
    public String getSessionCode() {
        return sessionCode;
    }

    @JsonProperty("sessionCode")
    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    @JsonProperty("sessionType")
    public String getSessionType() {
        return sessionType;
    }

    @JsonProperty("sessionType")
    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    @JsonProperty("actionDateTime")
    public String getActionDateTime() {
        return actionDateTime;
    }

    @JsonProperty("actionDateTime")
    public void setActionDateTime(String actionDateTime) {
        this.actionDateTime = actionDateTime;
    }

    @JsonProperty("visitorType")
    public String getVisitorType() {
        return visitorType;
    }

    @JsonProperty("visitorType")
    public void setVisitorType(String visitorType) {
        this.visitorType = visitorType;
    }

    @JsonProperty("arrivalDate")
    public String getArrivalDate() {
        return arrivalDate;
    }

    @JsonProperty("arrivalDate")
    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    @JsonProperty("departureDate")
    public String getDepartureDate() {
        return departureDate;
    }

    @JsonProperty("departureDate")
    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    @JsonProperty("priorityCode")
    public String getPriorityCode() {
        return priorityCode;
    }

    @JsonProperty("priorityCode")
    public void setPriorityCode(String priorityCode) {
        this.priorityCode = priorityCode;
    }

    @JsonProperty("uniqueRefereceNumber")
    public String getUniqueRefereceNumber() {
        return uniqueRefereceNumber;
    }

    @JsonProperty("uniqueRefereceNumber")
    public void setUniqueRefereceNumber(String uniqueRefereceNumber) {
        this.uniqueRefereceNumber = uniqueRefereceNumber;
    }

    @JsonProperty("purchasingBudget")
    public String getPurchasingBudget() {
        return purchasingBudget;
    }

    @JsonProperty("purchasingBudget")
    public void setPurchasingBudget(String purchasingBudget) {
        this.purchasingBudget = purchasingBudget;
    }

    @JsonProperty("registrationMethod")
    public String getRegistrationMethod() {
        return registrationMethod;
    }

    @JsonProperty("registrationMethod")
    public void setRegistrationMethod(String registrationMethod) {
        this.registrationMethod = registrationMethod;
    }

    @JsonProperty("registrationStatus")
    public String getRegistrationStatus() {
        return registrationStatus;
    }

    @JsonProperty("registrationStatus")
    public void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    @JsonProperty("attendanceStatus ")
    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    @JsonProperty("attendanceStatus ")
    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    @JsonProperty("verifiedDate")
    public String getVerifiedDate() {
        return verifiedDate;
    }

    @JsonProperty("verifiedDate")
    public void setVerifiedDate(String verifiedDate) {
        this.verifiedDate = verifiedDate;
    }

    @JsonProperty("fileUploadURL")
    public String getFileUploadURL() {
        return fileUploadURL;
    }

    @JsonProperty("fileUploadURL")
    public void setFileUploadURL(String fileUploadURL) {
        this.fileUploadURL = fileUploadURL;
    }

    @JsonProperty("contentDownload")
    public String getContentDownload() {
        return contentDownload;
    }

    @JsonProperty("contentDownload")
    public void setContentDownload(String contentDownload) {
        this.contentDownload = contentDownload;
    }

    @JsonProperty("contentType")
    public String getContentType() {
        return contentType;
    }

    @JsonProperty("contentType")
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @JsonProperty("interest")
    public List<Interest> getInterest() {
        return interest;
    }

    // Stores the caller's list by reference, so later changes to that list show through this
    // Session. Passing null removes the key from output under NON_NULL.
    @JsonProperty("interest")
    public void setInterest(List<Interest> interest) {
        this.interest = interest;
    }

    @JsonProperty("contactProductPurchase")
    public List<ContactProductPurchase> getContactProductPurchase() {
        return contactProductPurchase;
    }

    // Behaves like setInterest: the given list is kept by reference, and null drops the key from
    // output.
    @JsonProperty("contactProductPurchase")
    public void setContactProductPurchase(List<ContactProductPurchase> contactProductPurchase) {
        this.contactProductPurchase = contactProductPurchase;
    }

    // Jackson writes each entry of this map as a top-level key of the session object, after the
    // listed properties. The live map is returned, so callers can add entries directly.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every input key with no matching property. A repeated name overwrites
    // the earlier value, and values keep Jackson's generic form, such as Map, List, String or
    // Number.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
