/*
 * Carries one session entry of a registration: its identifiers, dates, status labels and content
 * details, all stored as strings, plus a list of product purchases. The constructor starts that
 * list empty so that new objects can be added to without a null check. The setter can still
 * replace the list with any reference, including null. EmailValidationMapper reads only the
 * session code from each entry when it builds an email-validation request.
 */
package com.talnelia.models.registration;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a Session Value Object to transfer data from servlet to service
 * 
 * 
 *
 */
public class SessionVO {
	private String sessionName;
	private String sessionCode;
	private String sessionType;
	/**
	 * The date and date-time fields are plain strings. Nothing here parses or checks them, so
	 * their format is whatever the caller supplies.
	 */
	private String actionDateTime;
	private String arrivalDate;
	private String departureDate;
	private String verifiedDate;
	private String registrationMethod;
	private String registrationStatus;
	private String visitorType;
	/**
	 * This is a per-session copy of the event edition code. The email-validation mapper takes the
	 * edition code from the registration, not from this field.
	 */
	private String eventEditionCode;
	private String subEventTypeCode;
	private String purchasingBudget;
	private String attendanceStatus;
	private String priorityCode;
	private String contentType;
	private String contentDownload;
	private List<ContactProductPurchaseVO> listContactProducrPurchaseVO;

	/**
	 * Starting with an empty ArrayList means a freshly built object returns a non-null purchase
	 * list until setListContactProducrPurchaseVO replaces it.
	 */
	public SessionVO() {
		listContactProducrPurchaseVO = new ArrayList<>();
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentDownload() {
		return contentDownload;
	}

	public void setContentDownload(String contentDownload) {
		this.contentDownload = contentDownload;
	}

	public String getSessionName() {
		return sessionName;
	}

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

	/**
	 * This is the only value EmailValidationMapper copies from each session into the validation
	 * request. A null code is passed through unchanged.
	 */
	public String getSessionCode() {
		return sessionCode;
	}

	public void setSessionCode(String sessionCode) {
		this.sessionCode = sessionCode;
	}

	public String getSessionType() {
		return sessionType;
	}

	public void setSessionType(String sessionType) {
		this.sessionType = sessionType;
	}

	public String getActionDateTime() {
		return actionDateTime;
	}

	public void setActionDateTime(String actionDateTime) {
		this.actionDateTime = actionDateTime;
	}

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

	public String getVerifiedDate() {
		return verifiedDate;
	}

	public void setVerifiedDate(String verifiedDate) {
		this.verifiedDate = verifiedDate;
	}

	public List<ContactProductPurchaseVO> getListContactProducrPurchaseVO() {
		return listContactProducrPurchaseVO;
	}

	/**
	 * Replaces the list created in the constructor with the caller's own reference, which may be
	 * null, and drops the original empty list.
	 */
	public void setListContactProducrPurchaseVO(List<ContactProductPurchaseVO> listContactProducrPurchaseVO) {
		this.listContactProducrPurchaseVO = listContactProducrPurchaseVO;
	}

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

	public String getVisitorType() {
		return visitorType;
	}

	public void setVisitorType(String visitorType) {
		this.visitorType = visitorType;
	}

	public String getEventEditionCode() {
		return eventEditionCode;
	}

	public void setEventEditionCode(String eventEditionCode) {
		this.eventEditionCode = eventEditionCode;
	}

	public String getSubEventTypeCode() {
		return subEventTypeCode;
	}

	public void setSubEventTypeCode(String subEventTypeCode) {
		this.subEventTypeCode = subEventTypeCode;
	}

	public String getPurchasingBudget() {
		return purchasingBudget;
	}

	public void setPurchasingBudget(String purchasingBudget) {
		this.purchasingBudget = purchasingBudget;
	}

	public String getAttendanceStatus() {
		return attendanceStatus;
	}

	public void setAttendanceStatus(String attendanceStatus) {
		this.attendanceStatus = attendanceStatus;
	}

	public String getPriorityCode() {
		return priorityCode;
	}

	public void setPriorityCode(String priorityCode) {
		this.priorityCode = priorityCode;
	}
}
