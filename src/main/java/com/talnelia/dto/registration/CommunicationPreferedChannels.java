/*
 * Carries four string preferences for email, phone, direct post and SMS, plus a map for any other
 * JSON keys. The named values are written in the order given by JsonPropertyOrder, null ones are
 * left out, and extra keys captured by the any-setter are written back through the any-getter.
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
"emailPreference",
"phonePreference",
"directPostPreference",
"smsPreference"
})
public class CommunicationPreferedChannels {

// Both the field and its accessors carry the same JSON name, so renaming the Java field or methods
// does not change the wire name.
@JsonProperty("emailPreference")
private String emailPreference;
// Values are free text; nothing restricts them to a set of allowed answers.
@JsonProperty("phonePreference")
private String phonePreference;
@JsonProperty("directPostPreference")
private String directPostPreference;
@JsonProperty("smsPreference")
private String smsPreference;
// Collects only keys that match none of the four named properties.
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

/**
* @return The emailPreference
*/
@JsonProperty("emailPreference")
public String getEmailPreference() {
return emailPreference;
}

/**
* @param emailPreference
* The emailPreference
*/
@JsonProperty("emailPreference")
public void setEmailPreference(String emailPreference) {
this.emailPreference = emailPreference;
}

/**
* @return The phonePreference
*/
@JsonProperty("phonePreference")
public String getPhonePreference() {
return phonePreference;
}

/**
* @param phonePreference
* The phonePreference
*/
@JsonProperty("phonePreference")
public void setPhonePreference(String phonePreference) {
this.phonePreference = phonePreference;
}

/**
* @return The directPostPreference
*/
@JsonProperty("directPostPreference")
public String getDirectPostPreference() {
return directPostPreference;
}

/**
* @param directPostPreference
* The directPostPreference
*/
@JsonProperty("directPostPreference")
public void setDirectPostPreference(String directPostPreference) {
this.directPostPreference = directPostPreference;
}

/**
* @return The smsPreference
*/
@JsonProperty("smsPreference")
public String getSmsPreference() {
return smsPreference;
}

/**
* @param smsPreference
* The smsPreference
*/
@JsonProperty("smsPreference")
public void setSmsPreference(String smsPreference) {
this.smsPreference = smsPreference;
}

// Jackson writes these entries after the named properties, so they come last in the output
// whatever their keys.
@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

// A repeated key overwrites the earlier entry, so only the last value read for a name is kept.
@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

}
