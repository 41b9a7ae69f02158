/*
 * Carries three opt-in values for marketing, global and third parties, each with a matching
 * CommChannel string, plus a preferenceType and a map for other keys. Jackson fills the seven
 * named fields by exact key match, stores any other key through the any-setter, and on output
 * writes non-null fields in the listed order, with preferenceType last, followed by the extra
 * entries.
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
"marketingOptIn",
"marketingOptInCommChannel",
"globalOptIn",
"globalOptInCommChannel",
"thirdPartyOptIn",
"thirdPartyOptInCommChannel",
"preferenceType"
})
public class ContactPreference {

// An opt-in and its CommChannel are independent fields; setting one never sets or clears the
// other.
@JsonProperty("marketingOptIn")
private String marketingOptIn;
@JsonProperty("marketingOptInCommChannel")
private String marketingOptInCommChannel;
@JsonProperty("globalOptIn")
private String globalOptIn;
@JsonProperty("globalOptInCommChannel")
private String globalOptInCommChannel;
// The key here is thirdPartyOptIn with a capital P, unlike thirdpartyOptIn in
// CommunicationPreferences, so the same JSON body does not fill the third-party field in both
// classes.
@JsonProperty("thirdPartyOptIn")
private String thirdPartyOptIn;
@JsonProperty("thirdPartyOptInCommChannel")
private String thirdPartyOptInCommChannel;
// A single value for the whole object rather than one per opt-in; no relation to the three pairs
// is enforced.
@JsonProperty("preferenceType")
private String preferenceType;
// Created empty with each instance, so the any-getter never returns null.
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();


/**
* @return The marketingOptIn
*/
@JsonProperty("marketingOptIn")
public String getMarketingOptIn() {
return marketingOptIn;
}

/**
* @param marketingOptIn
* The marketingOptIn
*/
@JsonProperty("marketingOptIn")
public void setMarketingOptIn(String marketingOptIn) {
this.marketingOptIn = marketingOptIn;
}

/**
* @return The marketingOptInCommChannel
*/
@JsonProperty("marketingOptInCommChannel")
public String getMarketingOptInCommChannel() {
return marketingOptInCommChannel;
}

/**
* @param marketingOptInCommChannel
* The marketingOptInCommChannel
*/
@JsonProperty("marketingOptInCommChannel")
public void setMarketingOptInCommChannel(String marketingOptInCommChannel) {
this.marketingOptInCommChannel = marketingOptInCommChannel;
}

/**
* @return The globalOptIn
*/
@JsonProperty("globalOptIn")
public String getGlobalOptIn() {
return globalOptIn;
}

/**
* @param globalOptIn
* The globalOptIn
*/
@JsonProperty("globalOptIn")
public void setGlobalOptIn(String globalOptIn) {
this.globalOptIn = globalOptIn;
}

/**
* @return The globalOptInCommChannel
*/
@JsonProperty("globalOptInCommChannel")
public String getGlobalOptInCommChannel() {
return globalOptInCommChannel;
}

/**
* @param globalOptInCommChannel
* The globalOptInCommChannel
*/
@JsonProperty("globalOptInCommChannel")
public void setGlobalOptInCommChannel(String globalOptInCommChannel) {
this.globalOptInCommChannel = globalOptInCommChannel;
}

/**
* @return The thirdPartyOptIn
*/
@JsonProperty("thirdPartyOptIn")
public String getThirdPartyOptIn() {
return thirdPartyOptIn;
}

/**
* @param thirdPartyOptIn
* The thirdPartyOptIn
*/
@JsonProperty("thirdPartyOptIn")
public void setThirdPartyOptIn(String thirdPartyOptIn) {
this.thirdPartyOptIn = thirdPartyOptIn;
}

/**
* @return The thirdPartyOptInCommChannel
*/
@JsonProperty("thirdPartyOptInCommChannel")
public String getThirdPartyOptInCommChannel() {
return thirdPartyOptInCommChannel;
}

/**
* @param thirdPartyOptInCommChannel
* The thirdPartyOptInCommChannel
*/
@JsonProperty("thirdPartyOptInCommChannel")
public void setThirdPartyOptInCommChannel(String thirdPartyOptInCommChannel) {
this.thirdPartyOptInCommChannel = thirdPartyOptInCommChannel;
}


/**
* @return The preferenceType
*/
@JsonProperty("preferenceType")
public String getPreferenceType() {
return preferenceType;
}

/**
* @param preferenceType
* The preferenceType
*/
@JsonProperty("preferenceType")
public void setPreferenceType(String preferenceType) {
this.preferenceType = preferenceType;
}

// Exposes the live map; entries added by callers are written out after the named properties.
@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

// Used only for keys matching none of the seven names; because matching is case-sensitive,
// thirdpartyOptIn with a lower-case p lands here.
@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

}
