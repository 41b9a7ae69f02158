/*
 * Holds one phone number as seven string parts (class, type, category, country code, area code,
 * base number, extension) bound to JSON by Jackson. Null parts are omitted from output and the
 * rest follow the declared order. Keys that match no property are stored in a map on read and
 * written back as top-level keys on write.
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
 * If only phoneNumberBaseNumber and phoneNumberExtension are set, the output contains just those
 * two keys, base number first, plus any additional properties.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "phoneNumberClass",
    "phoneNumberType",
    "phoneNumberCategory",
    "phoneNumberCountrycode",
    "phoneNumberAreacode",
    "phoneNumberBaseNumber",
    "phoneNumberExtension"
})
public class Phone {

    @JsonProperty("phoneNumberClass")
    private String phoneNumberClass;
    @JsonProperty("phoneNumberType")
    private String phoneNumberType;
    @JsonProperty("phoneNumberCategory")
    private String phoneNumberCategory;
    // The key spells "Countrycode" with a lowercase c. Under Jackson's default case-sensitive
    // matching, input using "phoneNumberCountryCode" does not match and is stored in
    // additionalProperties instead.
    @JsonProperty("phoneNumberCountrycode")
    private String phoneNumberCountrycode;
    // The same spelling rule applies here: the key is "phoneNumberAreacode", and
    // "phoneNumberAreaCode" would not bind to this field.
    @JsonProperty("phoneNumberAreacode")
    private String phoneNumberAreacode;
    // All parts are text, so leading zeros and any other characters in the number come through
    // unchanged.
    @JsonProperty("phoneNumberBaseNumber")
    private String phoneNumberBaseNumber;
    @JsonProperty("phoneNumberExtension")
    private String phoneNumberExtension;
    // Ignored so it is not written under its own name; the any-getter below exposes its entries.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The phoneNumberClass
     */
    @JsonProperty("phoneNumberClass")
    public String getPhoneNumberClass() {
        return phoneNumberClass;
    }

    /**
     * 
     * @param phoneNumberClass
     *     The phoneNumberClass
     */
    @JsonProperty("phoneNumberClass")
    public void setPhoneNumberClass(String phoneNumberClass) {
        this.phoneNumberClass = phoneNumberClass;
    }

    /**
     * 
     * @return
     *     The phoneNumberType
     */
    @JsonProperty("phoneNumberType")
    public String getPhoneNumberType() {
        return phoneNumberType;
    }

    /**
     * 
     * @param phoneNumberType
     *     The phoneNumberType
     */
    @JsonProperty("phoneNumberType")
    public void setPhoneNumberType(String phoneNumberType) {
        this.phoneNumberType = phoneNumberType;
    }
    
    /**
     * 
     * @return
     *     The phoneNumberCategory
     */
    @JsonProperty("phoneNumberCategory")
    public String getPhoneNumberCategory() {
        return phoneNumberCategory;
    }

    /**
     * 
     * @param phoneNumberCategory
     *     The phoneNumberCategory
     */
    @JsonProperty("phoneNumberCategory")
    public void setPhoneNumberCategory(String phoneNumberCategory) {
        this.phoneNumberCategory = phoneNumberCategory;
    }
    
    /**
     * 
     * @return
     *     The phoneNumberCountrycode
     */
    @JsonProperty("phoneNumberCountrycode")
    public String getPhoneNumberCountrycode() {
        return phoneNumberCountrycode;
    }

    /**
     * 
     * @param phoneNumberCountrycode
     *     The phoneNumberCountrycode
     */
    @JsonProperty("phoneNumberCountrycode")
    public void setPhoneNumberCountrycode(String phoneNumberCountrycode) {
        // Stores the value as given, with no format check or normalization here.
        this.phoneNumberCountrycode = phoneNumberCountrycode;
    }
    /**
     * 
     * @return
     *     The phoneNumberAreacode
     */
    @JsonProperty("phoneNumberAreacode")
    public String getPhoneNumberAreacode() {
        return phoneNumberAreacode;
    }

    /**
     * 
     * @param phoneNumberAreacode
     *     The phoneNumberAreacode
     */
    @JsonProperty("phoneNumberAreacode")
    public void setPhoneNumberAreacode(String phoneNumberAreacode) {
        this.phoneNumberAreacode = phoneNumberAreacode;
    }

    /**
     * 
     * @return
     *     The phoneNumberBaseNumber
     */
    @JsonProperty("phoneNumberBaseNumber")
    public String getPhoneNumberBaseNumber() {
        return phoneNumberBaseNumber;
    }

    /**
     * 
     * @param phoneNumberBaseNumber
     *     The phoneNumberBaseNumber
     */
    @JsonProperty("phoneNumberBaseNumber")
    public void setPhoneNumberBaseNumber(String phoneNumberBaseNumber) {
        this.phoneNumberBaseNumber = phoneNumberBaseNumber;
    }

    /**
     * 
     * @return
     *     The phoneNumberExtension
     */
    @JsonProperty("phoneNumberExtension")
    public String getPhoneNumberExtension() {
        return phoneNumberExtension;
    }

    /**
     * 
     * @param phoneNumberExtension
     *     The phoneNumberExtension
     */
    @JsonProperty("phoneNumberExtension")
    public void setPhoneNumberExtension(String phoneNumberExtension) {
        this.phoneNumberExtension = phoneNumberExtension;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the backing map itself, so entries put in by a caller are serialized as if they
        // had been read from JSON.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Each unrecognized key from the input arrives here; a duplicate name overwrites the
        // earlier value because HashMap.put replaces it.
        this.additionalProperties.put(name, value);
    }

}
