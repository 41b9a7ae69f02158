/*
 * Describes an event as five string identifiers (brand, edition code, edition, series, code) and
 * one nested SubEvent object, mapped to JSON by Jackson through the annotated accessors. Output
 * keys follow the declared order with null ones omitted. Unrecognized input keys are held in a map
 * that the any-getter writes back out.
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
 * Every field starts null, so a new Events with no setters called serializes to an empty object
 * apart from any additional properties.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "eventBrand",
    "eventEditionCode",
    "eventEdition",
    "eventSeries",
    "eventCode",
    "subEvent"
})
public class Events {

    @JsonProperty("eventBrand")
    private String eventBrand;
    @JsonProperty("eventEditionCode")
    private String eventEditionCode;
    @JsonProperty("eventEdition")
    private String eventEdition;
    @JsonProperty("eventSeries")
    private String eventSeries;
    @JsonProperty("eventCode")
    private String eventCode;
    // A nested object that Jackson deserializes into a SubEvent. When it is absent from the JSON
    // it stays null, and the key is omitted on output.
    @JsonProperty("subEvent")
    private SubEvent subEvent;
    // Ignored as a property so the map's name never appears in the JSON; only its entries do,
    // through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The eventBrand
     */
    @JsonProperty("eventBrand")
    public String getEventBrand() {
        return eventBrand;
    }

    /**
     * 
     * @param eventBrand
     *     The eventBrand
     */
    @JsonProperty("eventBrand")
    public void setEventBrand(String eventBrand) {
        this.eventBrand = eventBrand;
    }

    /**
     * 
     * @return
     *     The eventEditionCode
     */
    @JsonProperty("eventEditionCode")
    public String getEventEditionCode() {
        return eventEditionCode;
    }

    /**
     * 
     * @param eventEditionCode
     *     The eventEditionCode
     */
    @JsonProperty("eventEditionCode")
    public void setEventEditionCode(String eventEditionCode) {
        this.eventEditionCode = eventEditionCode;
    }

    /**
     * 
     * @return
     *     The eventEdition
     */
    @JsonProperty("eventEdition")
    public String getEventEdition() {
        return eventEdition;
    }

    /**
     * 
     * @param eventEdition
     *     The eventEdition
     */
    @JsonProperty("eventEdition")
    public void setEventEdition(String eventEdition) {
        this.eventEdition = eventEdition;
    }

    /**
     * 
     * @return
     *     The eventSeries
     */
    @JsonProperty("eventSeries")
    public String getEventSeries() {
        return eventSeries;
    }

    /**
     * 
     * @param eventSeries
     *     The eventSeries
     */
    @JsonProperty("eventSeries")
    public void setEventSeries(String eventSeries) {
        this.eventSeries = eventSeries;
    }

    /**
     * 
     * @return
     *     The eventCode
     */
    @JsonProperty("eventCode")
    public String getEventCode() {
        return eventCode;
    }

    /**
     * 
     * @param eventCode
     *     The eventCode
     */
    @JsonProperty("eventCode")
    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    /**
     * 
     * @return
     *     The subEvent
     */
    @JsonProperty("subEvent")
    public SubEvent getSubEvent() {
        return subEvent;
    }

    /**
     * 
     * @param subEvent
     *     The subEvent
     */
    @JsonProperty("subEvent")
    public void setSubEvent(SubEvent subEvent) {
        // Stores the reference without copying, so later changes to that SubEvent show up when
        // this object is serialized.
        this.subEvent = subEvent;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Receives each key that none of the six properties claims; for example, "venue":"Hall 2"
        // becomes venue -> "Hall 2". A later duplicate overwrites the earlier entry.
        this.additionalProperties.put(name, value);
    }

}
