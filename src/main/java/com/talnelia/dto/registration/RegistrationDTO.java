/*
 * Wraps a single attendee registration under the JSON key AttendeeRegistration for Jackson
 * binding. A null registration is left out when writing. Any other top-level keys read from input
 * are kept in a map and written back out beside the registration, so a round trip keeps keys the
 * class does not model.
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
    "AttendeeRegistration"
})
public class RegistrationDTO {

    @JsonProperty("AttendeeRegistration")
    private AttendeeRegistration attendeeRegistration;
    // Filled only through setAdditionalProperty. It is ignored as a normal property, so Jackson
    // flattens its entries instead of writing a nested object.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("AttendeeRegistration")
    public AttendeeRegistration getAttendeeRegistration() {
        return attendeeRegistration;
    }

    @JsonProperty("AttendeeRegistration")
    public void setAttendeeRegistration(AttendeeRegistration attendeeRegistration) {
        this.attendeeRegistration = attendeeRegistration;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
