/*
 * Adds only an overflow map to RegistrationStatus. Any JSON key that has no matching property goes
 * to the any-setter on read and is written back out flat on write.
 */
package com.talnelia.dto.registration;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.Map;

/**
 * The reply to a registration (status "Success" or "Failure").
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AttendeeRegistrationResponse extends RegistrationStatus {

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

}
