/*
 * Outer wrapper of an email validation response: the JSON key EmailValidationResponse holds an
 * EmailValidationResponse, which in turn holds the emailValidationList. Reading nests objects two
 * levels deep. Null values are omitted when writing, and top-level keys not modelled here are
 * stored in a map and written back out.
 */
package com.talnelia.dto.registration.emailcheck;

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
    "EmailValidationResponse"
})
public class EmailValidationResponseDTO {

    @JsonProperty("EmailValidationResponse")
    private EmailValidationResponse emailValidationResponse;
    // Starts empty for each instance and fills only through setAdditionalProperty.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("EmailValidationResponse")
    public EmailValidationResponse getEmailValidationResponse() {
        return emailValidationResponse;
    }

    @JsonProperty("EmailValidationResponse")
    public void setEmailValidationResponse(EmailValidationResponse emailValidationResponse) {
        this.emailValidationResponse = emailValidationResponse;
    }

    // Returns the live map, whose entries appear as sibling keys of EmailValidationResponse in
    // written JSON.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
