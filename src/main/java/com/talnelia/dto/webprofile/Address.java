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
 * The Class Address.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"AddressLine1",
"AddressLine2",
"AddressLine3",
"AddressPOBox",
"AddressTownCity",
"AddressStateOrCounty",
"AddressPostZipcode",
"AddressCountry"
})
public class Address {

	/** The address line1. */
	@JsonProperty("AddressLine1")
	private String addressLine1;
	
	/** The address line2. */
	@JsonProperty("AddressLine2")
	private String addressLine2;
	
	/** The address line3. */
	@JsonProperty("AddressLine3")
	private String addressLine3;
	
	/** The address pobox. */
	@JsonProperty("AddressPOBox")
	private String addressPOBox;
	
	/** The address town city. */
	@JsonProperty("AddressTownCity")
	private String addressTownCity;
	
	/** The address state or county. */
	@JsonProperty("AddressStateOrCounty")
	private String addressStateOrCounty;
	
	/** The address post zipcode. */
	@JsonProperty("AddressPostZipcode")
	private String addressPostZipcode;
	
	/** The address country. */
	@JsonProperty("AddressCountry")
	private String addressCountry;
	
	/** The additional properties. */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Gets the address line1.
	 *
	 * @return the address line1
	 */
	@JsonProperty("AddressLine1")
	public String getAddressLine1() {
		// Every part is an optional string. A part left null is omitted from the JSON, while an
		// empty string is still written.
		return addressLine1;
	}

	/**
	 * Sets the address line1.
	 *
	 * @param addressLine1 the new address line1
	 */
	@JsonProperty("AddressLine1")
	public void setAddressLine1(String addressLine1) {
		// The JSON key is the capitalized "AddressLine1" from the annotation. Keys are matched
		// with case, so "addressLine1" would fall into additionalProperties.
		this.addressLine1 = addressLine1;
	}

	/**
	 * Gets the address line2.
	 *
	 * @return the address line2
	 */
	@JsonProperty("AddressLine2")
	public String getAddressLine2() {
		return addressLine2;
	}

	/**
	 * Sets the address line2.
	 *
	 * @param addressLine2 the new address line2
	 */
	@JsonProperty("AddressLine2")
	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	/**
	 * Gets the address line3.
	 *
	 * @return the address line3
	 */
	@JsonProperty("AddressLine3")
	public String getAddressLine3() {
		return addressLine3;
	}

	/**
	 * Sets the address line3.
	 *
	 * @param addressLine3 the new address line3
	 */
	@JsonProperty("AddressLine3")
	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}

	/**
	 * Gets the address pobox.
	 *
	 * @return the address pobox
	 */
	@JsonProperty("AddressPOBox")
	public String getAddressPOBox() {
		// Kept as text, so a value like "0042" keeps its leading zeros.
		return addressPOBox;
	}

	/**
	 * Sets the address pobox.
	 *
	 * @param addressPOBox the new address pobox
	 */
	@JsonProperty("AddressPOBox")
	public void setAddressPOBox(String addressPOBox) {
		this.addressPOBox = addressPOBox;
	}

	/**
	 * Gets the address town city.
	 *
	 * @return the address town city
	 */
	@JsonProperty("AddressTownCity")
	public String getAddressTownCity() {
		return addressTownCity;
	}

	/**
	 * Sets the address town city.
	 *
	 * @param addressTownCity the new address town city
	 */
	@JsonProperty("AddressTownCity")
	public void setAddressTownCity(String addressTownCity) {
		this.addressTownCity = addressTownCity;
	}

	/**
	 * Gets the address state or county.
	 *
	 * @return the address state or county
	 */
	@JsonProperty("AddressStateOrCounty")
	public String getAddressStateOrCounty() {
		return addressStateOrCounty;
	}

	/**
	 * Sets the address state or county.
	 *
	 * @param addressStateOrCounty the new address state or county
	 */
	@JsonProperty("AddressStateOrCounty")
	public void setAddressStateOrCounty(String addressStateOrCounty) {
		this.addressStateOrCounty = addressStateOrCounty;
	}

	/**
	 * Gets the address post zipcode.
	 *
	 * @return the address post zipcode
	 */
	@JsonProperty("AddressPostZipcode")
	public String getAddressPostZipcode() {
		// A string, so a postcode such as "01234" keeps its leading zero, and codes mixing letters
		// and digits also fit.
		return addressPostZipcode;
	}

	/**
	 * Sets the address post zipcode.
	 *
	 * @param addressPostZipcode the new address post zipcode
	 */
	@JsonProperty("AddressPostZipcode")
	public void setAddressPostZipcode(String addressPostZipcode) {
		this.addressPostZipcode = addressPostZipcode;
	}

	/**
	 * Gets the address country.
	 *
	 * @return the address country
	 */
	@JsonProperty("AddressCountry")
	public String getAddressCountry() {
		// No list of countries is checked here. Whatever text arrives is stored and sent back as
		// is.
		return addressCountry;
	}

	/**
	 * Sets the address country.
	 *
	 * @param addressCountry the new address country
	 */
	@JsonProperty("AddressCountry")
	public void setAddressCountry(String addressCountry) {
		this.addressCountry = addressCountry;
	}

	/**
	 * Gets the additional properties.
	 *
	 * @return the additional properties
	 */
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		// Live map, not a copy. Its entries are written after the eight declared parts.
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
		// Receives only keys outside the eight declared names. A repeated key keeps its last
		// value.
		this.additionalProperties.put(name, value);
	}

}
