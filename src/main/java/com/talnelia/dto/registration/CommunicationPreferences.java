/*
 * Carries three opt-in values for marketing, similar events and third parties, each paired with a
 * PrefType string, plus a map for other keys. Jackson matches each JSON key exactly against the
 * annotated names, fills the six fields, and routes any unmatched key into additionalProperties.
 * Output follows JsonPropertyOrder, leaves out null fields, and then appends the extra map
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
"marketingOptInPrefType",
"similarEventsOptIn",
"similarEventsOptInPrefType",
"thirdpartyOptIn",
"thirdPartyOptInPrefType"
})
public class CommunicationPreferences {

// Each opt-in and its PrefType are stored separately; the class does not link them, so either can
// be set or left null without the other.
@JsonProperty("marketingOptIn")
private String marketingOptIn;
@JsonProperty("marketingOptInPrefType")
private String marketingOptInPrefType;
@JsonProperty("similarEventsOptIn")
private String similarEventsOptIn;
@JsonProperty("similarEventsOptInPrefType")
private String similarEventsOptInPrefType;
// The wire name is thirdpartyOptIn with a lower-case p, while the next property uses
// thirdPartyOptInPrefType; with Jackson's default case-sensitive matching, an input key
// thirdPartyOptIn does not fill this field and ends up in additionalProperties instead.
@JsonProperty("thirdpartyOptIn")
private String thirdpartyOptIn;
// Because JSON names are matched exactly, this key must keep its capital P to reach the field.
@JsonProperty("thirdPartyOptInPrefType")
private String thirdPartyOptInPrefType;
// Never serialized under its own name; its entries are flattened into the surrounding object by
// the any-getter.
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
* @return The marketingOptInPrefType
*/
@JsonProperty("marketingOptInPrefType")
public String getMarketingOptInPrefType() {
return marketingOptInPrefType;
}

/**
* @param marketingOptInPrefType
* The marketingOptInPrefType
*/
@JsonProperty("marketingOptInPrefType")
public void setMarketingOptInPrefType(String marketingOptInPrefType) {
this.marketingOptInPrefType = marketingOptInPrefType;
}

/**
* @return The similarEventsOptIn
*/
@JsonProperty("similarEventsOptIn")
public String getSimilarEventsOptIn() {
return similarEventsOptIn;
}

/**
* @param similarEventsOptIn
* The similarEventsOptIn
*/
@JsonProperty("similarEventsOptIn")
public void setSimilarEventsOptIn(String similarEventsOptIn) {
this.similarEventsOptIn = similarEventsOptIn;
}

/**
* @return The similarEventsOptInPrefType
*/
@JsonProperty("similarEventsOptInPrefType")
public String getSimilarEventsOptInPrefType() {
return similarEventsOptInPrefType;
}

/**
* @param similarEventsOptInPrefType
* The similarEventsOptInPrefType
*/
@JsonProperty("similarEventsOptInPrefType")
public void setSimilarEventsOptInPrefType(String similarEventsOptInPrefType) {
this.similarEventsOptInPrefType = similarEventsOptInPrefType;
}

/**
* @return The thirdpartyOptIn
*/
@JsonProperty("thirdpartyOptIn")
public String getThirdpartyOptIn() {
// Returns null if the input lacked the exact key thirdpartyOptIn, even when a differently cased
// key carried a value into additionalProperties.
return thirdpartyOptIn;
}

/**
* @param thirdpartyOptIn
* The thirdpartyOptIn
*/
@JsonProperty("thirdpartyOptIn")
public void setThirdpartyOptIn(String thirdpartyOptIn) {
this.thirdpartyOptIn = thirdpartyOptIn;
}

/**
* @return The thirdPartyOptInPrefType
*/
@JsonProperty("thirdPartyOptInPrefType")
public String getThirdPartyOptInPrefType() {
return thirdPartyOptInPrefType;
}

/**
* @param thirdPartyOptInPrefType
* The thirdPartyOptInPrefType
*/
@JsonProperty("thirdPartyOptInPrefType")
public void setThirdPartyOptInPrefType(String thirdPartyOptInPrefType) {
this.thirdPartyOptInPrefType = thirdPartyOptInPrefType;
}

// The returned map is the instance's own, so adding an entry here also adds a key to the next
// serialized output.
@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

// Called once per unmatched key during deserialization; a later duplicate key overwrites the
// stored value.
@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

}
