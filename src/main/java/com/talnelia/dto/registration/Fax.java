/*
 * Holds a fax number split into five string parts (class, country code, area code, base number,
 * extension) for JSON binding by Jackson. Null parts are left out of the output and the rest
 * appear in the declared order. Unknown keys survive a read-write round trip through the
 * additional-properties map.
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
 * With only faxCountryCode and faxBaseNumber set, the output is those two keys in that order,
 * since the other parts are null and dropped.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "faxClass",
    "faxCountryCode",
    "faxAreaCode",
    "faxBaseNumber",
    "faxExtension"
})
public class Fax {

    @JsonProperty("faxClass")
    private String faxClass;
    @JsonProperty("faxCountryCode")
    private String faxCountryCode;
    @JsonProperty("faxAreaCode")
    private String faxAreaCode;
    @JsonProperty("faxBaseNumber")
    private String faxBaseNumber;
    // Kept as text like the other parts, so leading zeros in any part are preserved exactly as
    // given.
    @JsonProperty("faxExtension")
    private String faxExtension;
    // Ignored so it is not written under its own name; the any-getter exposes its contents
    // instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The faxClass
     */
    @JsonProperty("faxClass")
    public String getFaxClass() {
        return faxClass;
    }

    /**
     * 
     * @param faxClass
     *     The faxClass
     */
    @JsonProperty("faxClass")
    public void setFaxClass(String faxClass) {
        this.faxClass = faxClass;
    }

    /**
     * 
     * @return
     *     The faxCountryCode
     */
    @JsonProperty("faxCountryCode")
    public String getFaxCountryCode() {
        return faxCountryCode;
    }

    /**
     * 
     * @param faxCountryCode
     *     The faxCountryCode
     */
    @JsonProperty("faxCountryCode")
    public void setFaxCountryCode(String faxCountryCode) {
        this.faxCountryCode = faxCountryCode;
    }

    /**
     * 
     * @return
     *     The faxAreaCode
     */
    @JsonProperty("faxAreaCode")
    public String getFaxAreaCode() {
        return faxAreaCode;
    }

    /**
     * 
     * @param faxAreaCode
     *     The faxAreaCode
     */
    @JsonProperty("faxAreaCode")
    public void setFaxAreaCode(String faxAreaCode) {
        this.faxAreaCode = faxAreaCode;
    }

    /**
     * 
     * @return
     *     The faxBaseNumber
     */
    @JsonProperty("faxBaseNumber")
    public String getFaxBaseNumber() {
        return faxBaseNumber;
    }

    /**
     * 
     * @param faxBaseNumber
     *     The faxBaseNumber
     */
    @JsonProperty("faxBaseNumber")
    public void setFaxBaseNumber(String faxBaseNumber) {
        this.faxBaseNumber = faxBaseNumber;
    }

    /**
     * 
     * @return
     *     The faxExtension
     */
    @JsonProperty("faxExtension")
    public String getFaxExtension() {
        return faxExtension;
    }

    /**
     * 
     * @param faxExtension
     *     The faxExtension
     */
    @JsonProperty("faxExtension")
    public void setFaxExtension(String faxExtension) {
        this.faxExtension = faxExtension;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live backing map; its entries are written as top-level keys in HashMap
        // iteration order.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A key repeated in the input replaces the earlier stored value, since HashMap.put
        // overwrites.
        this.additionalProperties.put(name, value);
    }

}
