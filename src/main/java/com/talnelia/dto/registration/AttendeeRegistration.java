/*
 * The top-level JSON envelope of a registration, with two nested objects under the capitalised
 * keys "Profile" and "ContactSessionHistory", written in that order. Either part is left out while
 * it is null. Any other key is kept in a map and written back out flat.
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
 * The body of a registration: the profile and the session history.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Profile",
    "ContactSessionHistory"
})
public class AttendeeRegistration {

    // The JSON key is "Profile" with a capital letter while the field name is lower case; the
    // annotation, not the field name, sets the key.
    @JsonProperty("Profile")
    private Profile profile;
    @JsonProperty("ContactSessionHistory")
    private ContactSessionHistory contactSessionHistory;
    // Catches keys other than the two named parts; @JsonIgnore keeps the map itself from being
    // written as a key.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("Profile")
    public Profile getProfile() {
        return profile;
    }

    @JsonProperty("Profile")
    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    @JsonProperty("ContactSessionHistory")
    public ContactSessionHistory getContactSessionHistory() {
        return contactSessionHistory;
    }

    @JsonProperty("ContactSessionHistory")
    public void setContactSessionHistory(ContactSessionHistory contactSessionHistory) {
        this.contactSessionHistory = contactSessionHistory;
    }

    // Returns the live map rather than a copy.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

}
