/*
 * Wraps a single interestCode property and a map for any other keys. A null code is left out of
 * the output, so an instance with no code and no extra keys serialises as {}.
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

/**
 * An interest of the attendee, by code.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "interestCode"
})
public class Interest {

    // An opaque string that is not checked against any reference data here.
    @JsonProperty("interestCode")
    private String interestCode;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("interestCode")
    public String getInterestCode() {
        return interestCode;
    }

    @JsonProperty("interestCode")
    public void setInterestCode(String interestCode) {
        this.interestCode = interestCode;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map of unmatched keys.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

}
