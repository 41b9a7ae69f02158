/*
 * Holds one payment's values as plain strings, with one getter and setter per field and no other
 * logic. The fields fall into two blocks separated by a blank line: the first holds amount,
 * currency, billing, merchant-defined and signature values, and the second holds values such as
 * decision, requestID and cardType. Every field starts as an empty string rather than null. The
 * fields have no access modifier, so code in the same package can read or write them directly and
 * skip the accessors.
 */
package com.talnelia.dto;

/**
 * A mutable bean with an implicit no-argument constructor; an instance starts with every property
 * as "" and changes only through setters or direct field access from this package.
 */
public class PaymentDTO {	
	/**
	 * The "" defaults mean a new instance never returns null from a getter; calls like
	 * getX().isEmpty() are only null-free until a setter stores null.
	 */
	String accessKey = "";
	String profileId = "";
	String transactionUuid = "";
	String signedDateTime = ""; 
	String locale = ""; 
	String transactionType = "";
	String referenceNumber = ""; 
	/**
	 * Amount is kept as text, so its decimal separator, digit count and sign are whatever the
	 * caller supplies; nothing here parses, rounds or checks it.
	 */
	String amount = ""; 
	String currency = "";
	String overrideCustomReceiptPage = "";
	String overrideCustomCancelPage = "";
	/**
	 * Eight numbered slots, each with its own accessor pair rather than an array, so adding a
	 * ninth means a new field plus a new getter and setter.
	 */
	String merchantDefinedData1 = ""; 
	String merchantDefinedData2 = "";
	String merchantDefinedData3 = "";
	String merchantDefinedData4 = "";
	String merchantDefinedData5 = "";
	String merchantDefinedData6 = "";
	String merchantDefinedData7 = "";
	String merchantDefinedData8 = "";
	String billToForename = "";
	String billToSurname = "";
	String billToAddressLine1 = "";
	String billToAddressCity = "";
	String billToAddressState = "";
	String billToAddressPostalCode = "";
	String billToAddressCountry = "";
	String billToEmail = "";
	String billToPhone = "";
	/**
	 * Both field-name lists are single strings, not collections; splitting them or matching them
	 * to the other fields is left to the caller.
	 */
	String unsignedFieldNames = "";
	String signedFieldNames = "";
	/**
	 * The signature is stored as given: this class neither computes nor checks it, and nothing
	 * ties it to signedFieldNames or to the values those names list.
	 */
	String signature = "";
	/**
	 * Declared in the first block, but its accessors sit near the end of the class among the
	 * second block's accessors.
	 */
	String orderNumber = "";
	
	/**
	 * Start of the second block; these fields default to "" like the first, so an unset value
	 * cannot be told apart from one set to "".
	 */
	String decision = "";
	String requestID = "";
	String reasCode = "";
	String authenCode = "";
	String expireYear = "";
	String expireMonth = "";
	String cardNum = "";
	String businessUnit = "";
	String cardType = "";
	String state = "";
	String invalidFileds = "";
	String delgate = "";
	String OrDetails = "";
	String CIssuer = "";
	String urn = "";
	String evCode = "";
	/**
	 * Each getter returns the stored reference with no copy or conversion.
	 */
	public String getAccessKey() {
		return accessKey;
	}
	/**
	 * Each setter stores its argument unchanged, including null, so after setAccessKey(null)
	 * getAccessKey() returns null despite the "" default.
	 */
	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}
	public String getProfileId() {
		return profileId;
	}
	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}
	public String getTransactionUuid() {
		return transactionUuid;
	}
	public void setTransactionUuid(String transactionUuid) {
		this.transactionUuid = transactionUuid;
	}
	public String getSignedDateTime() {
		return signedDateTime;
	}
	public void setSignedDateTime(String signedDateTime) {
		this.signedDateTime = signedDateTime;
	}
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	public String getTransactionType() {
		return transactionType;
	}
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
	public String getReferenceNumber() {
		return referenceNumber;
	}
	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}
	public String getAmount() {
		return amount;
	}
	/**
	 * No format check, so setAmount("10.5") and setAmount("abc") are both accepted.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getOverrideCustomReceiptPage() {
		return overrideCustomReceiptPage;
	}
	public void setOverrideCustomReceiptPage(String overrideCustomReceiptPage) {
		this.overrideCustomReceiptPage = overrideCustomReceiptPage;
	}
	public String getOverrideCustomCancelPage() {
		return overrideCustomCancelPage;
	}
	public void setOverrideCustomCancelPage(String overrideCustomCancelPage) {
		this.overrideCustomCancelPage = overrideCustomCancelPage;
	}
	public String getMerchantDefinedData1() {
		return merchantDefinedData1;
	}
	public void setMerchantDefinedData1(String merchantDefinedData1) {
		this.merchantDefinedData1 = merchantDefinedData1;
	}
	public String getMerchantDefinedData2() {
		return merchantDefinedData2;
	}
	public void setMerchantDefinedData2(String merchantDefinedData2) {
		this.merchantDefinedData2 = merchantDefinedData2;
	}
	public String getMerchantDefinedData3() {
		return merchantDefinedData3;
	}
	public void setMerchantDefinedData3(String merchantDefinedData3) {
		this.merchantDefinedData3 = merchantDefinedData3;
	}
	public String getMerchantDefinedData4() {
		return merchantDefinedData4;
	}
	public void setMerchantDefinedData4(String merchantDefinedData4) {
		this.merchantDefinedData4 = merchantDefinedData4;
	}
	public String getMerchantDefinedData5() {
		return merchantDefinedData5;
	}
	public void setMerchantDefinedData5(String merchantDefinedData5) {
		this.merchantDefinedData5 = merchantDefinedData5;
	}
	public String getMerchantDefinedData6() {
		return merchantDefinedData6;
	}
	public void setMerchantDefinedData6(String merchantDefinedData6) {
		this.merchantDefinedData6 = merchantDefinedData6;
	}
	public String getMerchantDefinedData7() {
		return merchantDefinedData7;
	}
	public void setMerchantDefinedData7(String merchantDefinedData7) {
		this.merchantDefinedData7 = merchantDefinedData7;
	}
	public String getMerchantDefinedData8() {
		return merchantDefinedData8;
	}
	public void setMerchantDefinedData8(String merchantDefinedData8) {
		this.merchantDefinedData8 = merchantDefinedData8;
	}
	public String getBillToForename() {
		return billToForename;
	}
	public void setBillToForename(String billToForename) {
		this.billToForename = billToForename;
	}
	public String getBillToSurname() {
		return billToSurname;
	}
	public void setBillToSurname(String billToSurname) {
		this.billToSurname = billToSurname;
	}
	public String getBillToAddressLine1() {
		return billToAddressLine1;
	}
	public void setBillToAddressLine1(String billToAddressLine1) {
		this.billToAddressLine1 = billToAddressLine1;
	}
	public String getBillToAddressCity() {
		return billToAddressCity;
	}
	public void setBillToAddressCity(String billToAddressCity) {
		this.billToAddressCity = billToAddressCity;
	}
	public String getBillToAddressState() {
		return billToAddressState;
	}
	public void setBillToAddressState(String billToAddressState) {
		this.billToAddressState = billToAddressState;
	}
	public String getBillToAddressPostalCode() {
		return billToAddressPostalCode;
	}
	public void setBillToAddressPostalCode(String billToAddressPostalCode) {
		this.billToAddressPostalCode = billToAddressPostalCode;
	}
	public String getBillToAddressCountry() {
		return billToAddressCountry;
	}
	public void setBillToAddressCountry(String billToAddressCountry) {
		this.billToAddressCountry = billToAddressCountry;
	}
	public String getBillToEmail() {
		return billToEmail;
	}
	public void setBillToEmail(String billToEmail) {
		this.billToEmail = billToEmail;
	}
	public String getBillToPhone() {
		return billToPhone;
	}
	public void setBillToPhone(String billToPhone) {
		this.billToPhone = billToPhone;
	}
	public String getUnsignedFieldNames() {
		return unsignedFieldNames;
	}
	public void setUnsignedFieldNames(String unsignedFieldNames) {
		this.unsignedFieldNames = unsignedFieldNames;
	}
	public String getSignedFieldNames() {
		return signedFieldNames;
	}
	public void setSignedFieldNames(String signedFieldNames) {
		this.signedFieldNames = signedFieldNames;
	}
	public String getSignature() {
		return signature;
	}
	/**
	 * Replacing the signature does not touch signedFieldNames, and replacing any signed field does
	 * not clear the signature.
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getDecision() {
		return decision;
	}
	/**
	 * Any string is accepted; no fixed set of values is enforced.
	 */
	public void setDecision(String decision) {
		this.decision = decision;
	}
	public String getRequestID() {
		return requestID;
	}
	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}
	public String getReasCode() {
		return reasCode;
	}
	public void setReasCode(String reasCode) {
		this.reasCode = reasCode;
	}
	public String getAuthenCode() {
		return authenCode;
	}
	public void setAuthenCode(String authenCode) {
		this.authenCode = authenCode;
	}
	public String getExpireYear() {
		return expireYear;
	}
	public void setExpireYear(String expireYear) {
		this.expireYear = expireYear;
	}
	public String getExpireMonth() {
		return expireMonth;
	}
	public void setExpireMonth(String expireMonth) {
		this.expireMonth = expireMonth;
	}
	public String getCardNum() {
		return cardNum;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
	public String getBusinessUnit() {
		return businessUnit;
	}
	public void setBusinessUnit(String businessUnit) {
		this.businessUnit = businessUnit;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	/**
	 * Bean-based mappers take the property name from this accessor, so they see invalidFileds
	 * exactly as spelled, and renaming the method changes that name.
	 */
	public String getInvalidFileds() {
		return invalidFileds;
	}
	public void setInvalidFileds(String invalidFileds) {
		this.invalidFileds = invalidFileds;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public String getDelgate() {
		return delgate;
	}
	public void setDelgate(String delgate) {
		this.delgate = delgate;
	}
	public String getOrDetails() {
		return OrDetails;
	}
	/**
	 * The field begins with upper-case O and the parameter with lower-case o, so they are distinct
	 * names and the assignment writes the field without this.
	 */
	public void setOrDetails(String orDetails) {
		OrDetails = orDetails;
	}
	/**
	 * Java Beans introspection keeps a name whose first two letters are upper case, so this getter
	 * gives the property CIssuer, while getOrDetails gives orDetails.
	 */
	public String getCIssuer() {
		return CIssuer;
	}
	/**
	 * As with setOrDetails, the parameter cIssuer differs in case from the field CIssuer, so the
	 * plain assignment reaches the field.
	 */
	public void setCIssuer(String cIssuer) {
		CIssuer = cIssuer;
	}
	public String getUrn() {
		return urn;
	}
	public void setUrn(String urn) {
		this.urn = urn;
	}
	public String getEvCode() {
		return evCode;
	}
	/**
	 * Last accessor pair; the class has no equals, hashCode or toString, so two instances holding
	 * the same values compare unequal and print in the default Object form.
	 */
	public void setEvCode(String evCode) {
		this.evCode = evCode;
	}
	
	
	
	
	
}
