/*
 * A Jackson-mapped address record with ten named string properties, written in the order listed in
 * @JsonPropertyOrder. A map catches every other JSON key on read and writes its entries back out
 * flat on write. Because of NON_NULL, properties that are null are left out of the output. Setters
 * store exactly what they are given, without trimming, checks or defaults.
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
 * A postal address of the registration profile. The keys addressPostZipcode and
 * addressStateOrCounty are not fields: they are kept in additionalProperties.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "addressClassCode",
    "addressTypeCode",
    "addressLine1",
    "addressLine2",
    "addressLine3",
    "addressPObox",
    "addressTownCity",
    "addressState",
    "addressPostcode",
    "addressCountry"
})
public class Address {

    // addressClassCode and addressTypeCode are free strings, and no set of allowed codes is
    // enforced here.
    @JsonProperty("addressClassCode")
    private String addressClassCode;
    @JsonProperty("addressTypeCode")
    private String addressTypeCode;
    // The three line fields map one to one to addressLine1, addressLine2 and addressLine3, and
    // none of them is required.
    @JsonProperty("addressLine1")
    private String addressLine1;
    @JsonProperty("addressLine2")
    private String addressLine2;
    @JsonProperty("addressLine3")
    private String addressLine3;
    // The annotation fixes the exact key "addressPObox"; under Jackson's default case-sensitive
    // matching, an input key spelled differently goes to the any-setter instead.
    @JsonProperty("addressPObox")
    private String addressPObox;
    @JsonProperty("addressTownCity")
    private String addressTownCity;
    @JsonProperty("addressState")
    private String addressState;
    @JsonProperty("addressPostcode")
    private String addressPostcode;
    // Stored as given; it is not checked against any country list.
    @JsonProperty("addressCountry")
    private String addressCountry;
    // @JsonIgnore keeps the map from appearing as a nested object, so its entries are written flat
    // through the any-getter, after the named properties. Their order among themselves follows
    // HashMap iteration and is not fixed.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("addressClassCode")
    public String getAddressClassCode() {
        return addressClassCode;
    }

    @JsonProperty("addressClassCode")
    public void setAddressClassCode(String addressClassCode) {
        // Passing null here removes addressClassCode from the next JSON output, because of
        // NON_NULL.
        this.addressClassCode = addressClassCode;
    }

    @JsonProperty("addressTypeCode")
    public String getAddressTypeCode() {
        return addressTypeCode;
    }

    @JsonProperty("addressTypeCode")
    public void setAddressTypeCode(String addressTypeCode) {
        this.addressTypeCode = addressTypeCode;
    }

    @JsonProperty("addressLine1")
    public String getAddressLine1() {
        return addressLine1;
    }

    @JsonProperty("addressLine1")
    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    @JsonProperty("addressLine2")
    public String getAddressLine2() {
        return addressLine2;
    }

    @JsonProperty("addressLine2")
    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    @JsonProperty("addressLine3")
    public String getAddressLine3() {
        return addressLine3;
    }

    @JsonProperty("addressLine3")
    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    @JsonProperty("addressPObox")
    public String getAddressPObox() {
        return addressPObox;
    }

    @JsonProperty("addressPObox")
    public void setAddressPObox(String addressPObox) {
        this.addressPObox = addressPObox;
    }

    @JsonProperty("addressTownCity")
    public String getAddressTownCity() {
        return addressTownCity;
    }

    @JsonProperty("addressTownCity")
    public void setAddressTownCity(String addressTownCity) {
        this.addressTownCity = addressTownCity;
    }

    @JsonProperty("addressState")
    public String getAddressState() {
        return addressState;
    }

    @JsonProperty("addressState")
    public void setAddressState(String addressState) {
        this.addressState = addressState;
    }

    @JsonProperty("addressPostcode")
    public String getAddressPostcode() {
        return addressPostcode;
    }

    @JsonProperty("addressPostcode")
    public void setAddressPostcode(String addressPostcode) {
        this.addressPostcode = addressPostcode;
    }

    @JsonProperty("addressCountry")
    public String getAddressCountry() {
        return addressCountry;
    }

    @JsonProperty("addressCountry")
    public void setAddressCountry(String addressCountry) {
        this.addressCountry = addressCountry;
    }

    // Returns the live map, so entries a caller adds are written out on the next serialisation.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // On read, Jackson sends a key that matches a named property to its setter, so this method
        // gets only the remaining keys; a repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

}
