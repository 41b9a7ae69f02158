/*
 * One email entry of a contact record: a class code and an address, written in that order, plus a
 * map for any other keys. Neither value is checked, so an unknown class or a malformed address is
 * stored and sent unchanged. A null value is left out of the output.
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
 * An email address with its class (PERSONAL or BUSINESS).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "emailClass",
    "emailAddress"
})
public class Email {

    // No enum restricts this property; any string is accepted.
    @JsonProperty("emailClass")
    private String emailClass;
    @JsonProperty("emailAddress")
    private String emailAddress;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("emailClass")
    public String getEmailClass() {
        return emailClass;
    }

    @JsonProperty("emailClass")
    public void setEmailClass(String emailClass) {
        this.emailClass = emailClass;
    }

    @JsonProperty("emailAddress")
    public String getEmailAddress() {
        return emailAddress;
    }

    // No format or uniqueness check is made, so ContactInformation can hold the same address
    // twice.
    @JsonProperty("emailAddress")
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

}
