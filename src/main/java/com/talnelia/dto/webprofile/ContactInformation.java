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
 * The Class ContactInformation.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"EmailAddress",
"Address",
"Phone",
"Fax"
})
public class ContactInformation {

	/** The email address. */
	@JsonProperty("EmailAddress")
	private String emailAddress;
	
	/** The address. */
	@JsonProperty("Address")
	private Address address;
	
	/** The phone. */
	@JsonProperty("Phone")
	private Phone phone;
	
	/** The fax. */
	@JsonProperty("Fax")
	private Fax fax;
	
	/** The additional properties. */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Gets the email address.
	 *
	 * @return the email address
	 */
	@JsonProperty("EmailAddress")
	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * Sets the email address.
	 *
	 * @param emailAddress the new email address
	 */
	@JsonProperty("EmailAddress")
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	/**
	 * Gets the address.
	 *
	 * @return the address
	 */
	@JsonProperty("Address")
	public Address getAddress() {
		// Nested object. When null, the whole "Address" key is omitted; when present, its own null
		// parts are omitted in turn.
		return address;
	}

	/**
	 * Sets the address.
	 *
	 * @param address the new address
	 */
	@JsonProperty("Address")
	public void setAddress(Address address) {
		this.address = address;
	}

	/**
	 * Gets the phone.
	 *
	 * @return the phone
	 */
	@JsonProperty("Phone")
	public Phone getPhone() {
		return phone;
	}

	/**
	 * Sets the phone.
	 *
	 * @param phone the new phone
	 */
	@JsonProperty("Phone")
	public void setPhone(Phone phone) {
		this.phone = phone;
	}

	/**
	 * Gets the fax.
	 *
	 * @return the fax
	 */
	@JsonProperty("Fax")
	public Fax getFax() {
		// Written as a nested object of country code, area code and base number, each left out
		// when null. A null fax drops the "Fax" key.
		return fax;
	}

	/**
	 * Sets the fax.
	 *
	 * @param fax the new fax
	 */
	@JsonProperty("Fax")
	public void setFax(Fax fax) {
		this.fax = fax;
	}

	/**
	 * Gets the additional properties.
	 *
	 * @return the additional properties
	 */
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		// Returns the live map, so additions made here are serialized after EmailAddress, Address,
		// Phone and Fax.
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
		// Only keys not matching the four declared names arrive here, and a duplicate key
		// overwrites the earlier value.
		this.additionalProperties.put(name, value);
	}

}
