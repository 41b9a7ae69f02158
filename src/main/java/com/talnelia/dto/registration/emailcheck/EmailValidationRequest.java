/*
 * Maps a JSON object with the keys emailAddress, sessions and eventEditionCode. It has the same
 * shape as EmailValidationList, but a string edition code takes the place of the Boolean status,
 * and list elements use the same Session type. Null fields are not written. Keys with no matching
 * property are kept in the map and written out again.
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
 * The email check request: an email address, the sessions and the event edition.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "emailAddress",
    "sessions",
    "eventEditionCode"
})
public class EmailValidationRequest {

    @JsonProperty("emailAddress")
    private String emailAddress;
    @JsonProperty("sessions")
    private List<Session> sessions;
    @JsonProperty("eventEditionCode")
    private String eventEditionCode;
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

    @JsonProperty("sessions")
    public List<Session> getSessions() {
        return sessions;
    }

    // Stores the caller's list reference as it is, so any later change the caller makes to that
    // list shows up in this object and in its serialized form.
    @JsonProperty("sessions")
    public void setSessions(List<Session> sessions) {
        this.sessions = sessions;
    }

    @JsonProperty("eventEditionCode")
    public String getEventEditionCode() {
        return eventEditionCode;
    }

    @JsonProperty("eventEditionCode")
    public void setEventEditionCode(String eventEditionCode) {
        this.eventEditionCode = eventEditionCode;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated unknown key replaces its earlier value, since the map keeps one entry per name.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
