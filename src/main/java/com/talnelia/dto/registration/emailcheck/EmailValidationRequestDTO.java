/*
 * Wraps an email validation request under the JSON key EmailValidationRequest. The nested request
 * is omitted when it is null. Unknown top-level keys are stored on input and re-emitted on output.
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
    "EmailValidationRequest"
})
public class EmailValidationRequestDTO {

    @JsonProperty("EmailValidationRequest")
    private EmailValidationRequest emailValidationRequest;
    // Each instance gets its own empty map, filled only by setAdditionalProperty.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("EmailValidationRequest")
    public EmailValidationRequest getEmailValidationRequest() {
        return emailValidationRequest;
    }

    @JsonProperty("EmailValidationRequest")
    public void setEmailValidationRequest(EmailValidationRequest emailValidationRequest) {
        this.emailValidationRequest = emailValidationRequest;
    }

    // Returns the live map. Its entries are written beside EmailValidationRequest, not nested
    // under a key of their own.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Each unknown key read from input lands here, and a later duplicate replaces an earlier one.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
