/*
 * Maps a JSON object with the keys emailAddress, emailStatus and sessions to fields, where each
 * session is a Session object from the same package. Jackson fills the fields through the
 * annotated setters and writes them back in the listed order. Null fields are left out of the
 * output. Any other key goes through the additional-properties map, so it survives a read followed
 * by a write.
 */
package com.talnelia.dto.registration.emailcheck;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The email check reply: the email address, its status and the sessions already
 * registered.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "emailAddress",
    "emailStatus",
    "sessions"
})
public class EmailValidationList {

    @JsonProperty("emailAddress")
    private String emailAddress;
    // Boxed Boolean, so a missing key stays null and is left out of the output instead of being
    // written as false.
    @JsonProperty("emailStatus")
    private Boolean emailStatus;
    @JsonProperty("sessions")
    private List<Session> sessions;
    // Holds unknown keys and is ignored as a field itself, so its entries appear only as top-level
    // keys through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("emailAddress")
    public String getEmailAddress() {
        return emailAddress;
    }

    @JsonProperty("emailAddress")
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @JsonProperty("emailStatus")
    public Boolean getEmailStatus() {
        return emailStatus;
    }

    @JsonProperty("emailStatus")
    public void setEmailStatus(Boolean emailStatus) {
        this.emailStatus = emailStatus;
    }

    @JsonProperty("sessions")
    public List<Session> getSessions() {
        return sessions;
    }

    @JsonProperty("sessions")
    public void setSessions(List<Session> sessions) {
        this.sessions = sessions;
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
