/*
 * Holds the body of an email validation response: the emailValidationList object under a
 * camel-case key, plus any other keys kept in a map. Null fields are skipped when writing, and
 * extra keys are written after emailValidationList.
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
    "emailValidationList"
})
public class EmailValidationResponse {

    // This key is camel-case, while the wrapping EmailValidationResponseDTO uses a capitalised
    // key. Jackson matches names case-sensitively by default.
    @JsonProperty("emailValidationList")
    private EmailValidationList emailValidationList;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("emailValidationList")
    public EmailValidationList getEmailValidationList() {
        return emailValidationList;
    }

    @JsonProperty("emailValidationList")
    public void setEmailValidationList(EmailValidationList emailValidationList) {
        this.emailValidationList = emailValidationList;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated unknown key overwrites the value stored for it earlier.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
