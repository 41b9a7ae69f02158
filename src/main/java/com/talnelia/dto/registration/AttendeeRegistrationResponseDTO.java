/*
 * Wraps a single AttendeeRegistrationResponse under the JSON key AttendeeRegistrationResponse.
 * Jackson sends any other top-level key through the any-setter into a map, and the any-getter
 * writes those keys back out, so unknown fields survive a read-then-write round trip.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"AttendeeRegistrationResponse"
})

public class AttendeeRegistrationResponseDTO {
	@JsonProperty("AttendeeRegistrationResponse")
	private AttendeeRegistrationResponse attendeeRegistrationResponse;

	// A HashMap, so the output order of extra keys is not kept; the map is created per instance,
	// so it is never null.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonProperty("AttendeeRegistrationResponse")
	public AttendeeRegistrationResponse getAttendeeRegistrationResponse() {
		return attendeeRegistrationResponse;
	}

	@JsonProperty("AttendeeRegistrationResponse")
	public void setAttendeeRegistrationResponse(AttendeeRegistrationResponse attendeeRegistrationResponse) {
		this.attendeeRegistrationResponse = attendeeRegistrationResponse;
	}

	// Returns the live map, so changes a caller makes to it alter what is serialized next.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// A key repeated in the input replaces the earlier value, and a null value is stored as an
	// entry.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
