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
 * The Class Phone.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"PhoneNumberCountryCode",
"PhoneNumberAreaCode",
"PhoneNumberBaseNumber",
"PhoneNumberExtension"
})
public class Phone {

	/** The phone number country code. */
	@JsonProperty("PhoneNumberCountryCode")
	private String phoneNumberCountryCode;
	
	/** The phone number area code. */
	@JsonProperty("PhoneNumberAreaCode")
	private String phoneNumberAreaCode;
	
	/** The phone number base number. */
	@JsonProperty("PhoneNumberBaseNumber")
	private String phoneNumberBaseNumber;
	
	/** The phone number extension. */
	@JsonProperty("PhoneNumberExtension")
	private String phoneNumberExtension;
	
	/** The additional properties. */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Gets the phone number country code.
	 *
	 * @return the phone number country code
	 */
	@JsonProperty("PhoneNumberCountryCode")
	public String getPhoneNumberCountryCode() {
		return phoneNumberCountryCode;
	}

	/**
	 * Sets the phone number country code.
	 *
	 * @param phoneNumberCountryCode the new phone number country code
	 */
	@JsonProperty("PhoneNumberCountryCode")
	public void setPhoneNumberCountryCode(String phoneNumberCountryCode) {
		// Every field is a String, so leading zeros and a "+" prefix are kept as given. Setting
		// null drops the key from output because the class is NON_NULL.
		this.phoneNumberCountryCode = phoneNumberCountryCode;
	}

	/**
	 * Gets the phone number area code.
	 *
	 * @return the phone number area code
	 */
	@JsonProperty("PhoneNumberAreaCode")
	public String getPhoneNumberAreaCode() {
		return phoneNumberAreaCode;
	}

	/**
	 * Sets the phone number area code.
	 *
	 * @param phoneNumberAreaCode the new phone number area code
	 */
	@JsonProperty("PhoneNumberAreaCode")
	public void setPhoneNumberAreaCode(String phoneNumberAreaCode) {
		this.phoneNumberAreaCode = phoneNumberAreaCode;
	}

	/**
	 * Gets the phone number base number.
	 *
	 * @return the phone number base number
	 */
	@JsonProperty("PhoneNumberBaseNumber")
	public String getPhoneNumberBaseNumber() {
		return phoneNumberBaseNumber;
	}

	/**
	 * Sets the phone number base number.
	 *
	 * @param phoneNumberBaseNumber the new phone number base number
	 */
	@JsonProperty("PhoneNumberBaseNumber")
	public void setPhoneNumberBaseNumber(String phoneNumberBaseNumber) {
		this.phoneNumberBaseNumber = phoneNumberBaseNumber;
	}

	/**
	 * Gets the phone number extension.
	 *
	 * @return the phone number extension
	 */
	@JsonProperty("PhoneNumberExtension")
	public String getPhoneNumberExtension() {
		// A null extension is left out of the JSON entirely instead of being written as an empty
		// value.
		return phoneNumberExtension;
	}

	/**
	 * Sets the phone number extension.
	 *
	 * @param phoneNumberExtension the new phone number extension
	 */
	@JsonProperty("PhoneNumberExtension")
	public void setPhoneNumberExtension(String phoneNumberExtension) {
		this.phoneNumberExtension = phoneNumberExtension;
	}

	/**
	 * Gets the additional properties.
	 *
	 * @return the additional properties
	 */
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		// This returns the live map, not a copy. Entries added or removed by a caller are emitted
		// as top-level JSON fields on the next serialization.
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
		// Any JSON key not mapped to a named property lands here, so unknown fields survive a read
		// and are written back out. A repeated name keeps only the last value, because put
		// overwrites it.
		this.additionalProperties.put(name, value);
	}

}
