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
 * The Class ProfileDTO.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"WebProfile"
})
public class ProfileDTO {

	/** The web profile. */
	@JsonProperty("WebProfile")
	private WebProfile webProfile;
	
	/** The additional properties. */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Gets the web profile.
	 *
	 * @return the web profile
	 */
	@JsonProperty("WebProfile")
	public WebProfile getWebProfile() {
		// Returns null when the input had no "WebProfile" key. Callers must check before
		// navigating into it.
		return webProfile;
	}

	/**
	 * Sets the web profile.
	 *
	 * @param webProfile the new web profile
	 */
	@JsonProperty("WebProfile")
	public void setWebProfile(WebProfile webProfile) {
		// Passing null removes "WebProfile" from serialized output under the NON_NULL rule, rather
		// than writing a JSON null.
		this.webProfile = webProfile;
	}

	/**
	 * Gets the additional properties.
	 *
	 * @return the additional properties
	 */
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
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
		// Keys other than "WebProfile" are collected here and written back beside it on output. A
		// duplicate name overwrites the earlier value.
		this.additionalProperties.put(name, value);
	}

}
