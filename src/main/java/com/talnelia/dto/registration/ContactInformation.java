/*
 * Holds the four contact lists of a profile, written in the order email, fax, phone, address.
 * Because the lists are created at construction, a new object serialises them as empty arrays
 * instead of leaving them out. NON_NULL drops a list only after a setter has been given null.
 * Other keys are kept in the overflow map.
 */
package com.talnelia.dto.registration;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Emails, faxes, phones and addresses of a profile. The lists start empty.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "email",
    "fax",
    "phone",
    "address"
})
public class ContactInformation {

    // A list may hold any number of entries, duplicates included, and nothing here marks one of
    // them as primary.
    @JsonProperty("email")
    private List<Email> email = new ArrayList<>();
    @JsonProperty("fax")
    private List<Fax> fax = new ArrayList<>();
    @JsonProperty("phone")
    private List<Phone> phone = new ArrayList<>();
    @JsonProperty("address")
    private List<Address> address = new ArrayList<>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    // Returns the live list, so callers can add entries directly without calling the setter.
    @JsonProperty("email")
    public List<Email> getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(List<Email> email) {
        // Stores the caller's list reference without copying it, so later changes to that list
        // show up here; passing null makes getEmail return null.
        this.email = email;
    }

    @JsonProperty("fax")
    public List<Fax> getFax() {
        return fax;
    }

    @JsonProperty("fax")
    public void setFax(List<Fax> fax) {
        this.fax = fax;
    }

    @JsonProperty("phone")
    public List<Phone> getPhone() {
        return phone;
    }

    @JsonProperty("phone")
    public void setPhone(List<Phone> phone) {
        this.phone = phone;
    }

    @JsonProperty("address")
    public List<Address> getAddress() {
        return address;
    }

    @JsonProperty("address")
    public void setAddress(List<Address> address) {
        // Like the other setters, this replaces the initial empty list with the given reference.
        this.address = address;
    }

    // Returns the live map of keys that were not matched.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

}
