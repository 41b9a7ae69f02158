/*
 * Groups two nested preference objects, CommunicationPreferences and
 * CommunicationPreferedChannels, for JSON binding by Jackson. Either one is left out of the output
 * when null. Unrecognized keys are collected into a map on read and written back on write.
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
    "communicationPreferences",
    "communicationPreferedChannels"
})
public class Preferences {

    @JsonProperty("communicationPreferences")
    private CommunicationPreferences communicationPreferences;
    // Input must use exactly the key "communicationPreferedChannels". A differently spelled key
    // such as "communicationPreferredChannels" does not bind here and is stored in
    // additionalProperties.
    @JsonProperty("communicationPreferedChannels")
    private CommunicationPreferedChannels communicationPreferedChannels;
    // Ignored as a property so only its entries, not the map itself, appear in the JSON.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The communicationPreferences
     */
    @JsonProperty("communicationPreferences")
    public CommunicationPreferences getCommunicationPreferences() {
        return communicationPreferences;
    }

    /**
     * 
     * @param communicationPreferences
     *     The communicationPreferences
     */
    @JsonProperty("communicationPreferences")
    public void setCommunicationPreferences(CommunicationPreferences communicationPreferences) {
        this.communicationPreferences = communicationPreferences;
    }

    /**
     * 
     * @return
     *     The communicationPreferedChannels
     */
    @JsonProperty("communicationPreferedChannels")
    public CommunicationPreferedChannels getCommunicationPreferedChannels() {
        return communicationPreferedChannels;
    }

    /**
     * 
     * @param communicationPreferedChannels
     *     The communicationPreferedChannels
     */
    @JsonProperty("communicationPreferedChannels")
    public void setCommunicationPreferedChannels(CommunicationPreferedChannels communicationPreferedChannels) {
        // Keeps the given object reference; null removes the key from output.
        this.communicationPreferedChannels = communicationPreferedChannels;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called for each key other than the two declared ones; a repeated name keeps the last
        // value.
        this.additionalProperties.put(name, value);
    }

}
