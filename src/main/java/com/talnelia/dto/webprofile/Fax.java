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
 * The Class Fax.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"FaxCountryCode",
"FaxAreaCode",
"FaxBaseNumber"
})
public class Fax {

	/** The fax country code. */
	@JsonProperty("FaxCountryCode")
	private String faxCountryCode;
	
	/** The fax area code. */
	@JsonProperty("FaxAreaCode")
	private String faxAreaCode;
	
	/** The fax base number. */
	@JsonProperty("FaxBaseNumber")
	private String faxBaseNumber;
	
	/** The additional properties. */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Gets the fax country code.
	 *
	 * @return the fax country code
	 */
	@JsonProperty("FaxCountryCode")
	public String getFaxCountryCode() {
		// The parts are strings, so a country code like "+44" keeps its sign and an area code like
		// "020" keeps its leading zero. A numeric type would turn "020" into 20.
		return faxCountryCode;
	}

	/**
	 * Sets the fax country code.
	 *
	 * @param faxCountryCode the new fax country code
	 */
	@JsonProperty("FaxCountryCode")
	public void setFaxCountryCode(String faxCountryCode) {
		this.faxCountryCode = faxCountryCode;
	}

	/**
	 * Gets the fax area code.
	 *
	 * @return the fax area code
	 */
	@JsonProperty("FaxAreaCode")
	public String getFaxAreaCode() {
		return faxAreaCode;
	}

	/**
	 * Sets the fax area code.
	 *
	 * @param faxAreaCode the new fax area code
	 */
	@JsonProperty("FaxAreaCode")
	public void setFaxAreaCode(String faxAreaCode) {
		this.faxAreaCode = faxAreaCode;
	}

	/**
	 * Gets the fax base number.
	 *
	 * @return the fax base number
	 */
	@JsonProperty("FaxBaseNumber")
	public String getFaxBaseNumber() {
		// The three parts are stored separately; nothing here joins them into one number.
		return faxBaseNumber;
	}

	/**
	 * Sets the fax base number.
	 *
	 * @param faxBaseNumber the new fax base number
	 */
	@JsonProperty("FaxBaseNumber")
	public void setFaxBaseNumber(String faxBaseNumber) {
		this.faxBaseNumber = faxBaseNumber;
	}

	/**
	 * Gets the additional properties.
	 *
	 * @return the additional properties
	 */
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		// Live map: entries added through it are written after the three fax parts, in HashMap
		// order.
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
		// Collects keys other than the three declared ones. A duplicate key keeps the last value
		// seen.
		this.additionalProperties.put(name, value);
	}

}
