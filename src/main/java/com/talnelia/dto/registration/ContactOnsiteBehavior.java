/*
 * Records one onsite visit as a booth ID and a visit time, both strings, plus a map for other JSON
 * keys. The time uses the wire name visited_Date_Time but the Java name visitedDateTime; the
 * annotations keep the two apart.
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
"boothID",
"visited_Date_Time"
})
public class ContactOnsiteBehavior {

@JsonProperty("boothID")
private String boothID;
// The time is held as text, so no date parsing or time-zone handling happens here, and any format
// the sender uses is accepted.
@JsonProperty("visited_Date_Time")
private String visitedDateTime;
// Receives any key other than boothID and visited_Date_Time, including a camel-case
// visitedDateTime key, since only the underscored name maps to the field.
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

/**
* @return The boothID
*/
@JsonProperty("boothID")
public String getBoothID() {
return boothID;
}

/**
* @param boothID
* The boothID
*/
@JsonProperty("boothID")
public void setBoothID(String boothID) {
this.boothID = boothID;
}

/**
* @return The visitedDateTime
*/
@JsonProperty("visited_Date_Time")
public String getVisitedDateTime() {
return visitedDateTime;
}

/**
* @param visitedDateTime
* The visited_Date_Time
*/
@JsonProperty("visited_Date_Time")
public void setVisitedDateTime(String visitedDateTime) {
this.visitedDateTime = visitedDateTime;
}

@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

// A repeated key keeps only its last value.
@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

}
