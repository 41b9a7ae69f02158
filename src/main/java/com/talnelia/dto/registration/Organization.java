/*
 * Describes a contact's organization and role as Jackson-bound JSON: an alias name, a list of
 * NatureOfBusiness entries, three organization descriptors, a job function and a job title, all
 * but the list held as strings. Keys are written in the declared order with null values omitted.
 * Keys with no matching property are gathered into a map on read and emitted again on write.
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
 * Because natureOfBusiness starts as an empty ArrayList, a fresh Organization writes
 * "natureOfBusiness":[] even when nothing else is set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "organizationAliasName",
    "natureOfBusiness",
    "organizationBusinessVolume",
    "organizationSizeInPersons",
    "organizationBusinessType",
    "jobFunction",
    "jobTitle"
})
public class Organization {

    @JsonProperty("organizationAliasName")
    private String organizationAliasName;
    // Each element is a NatureOfBusiness object carrying one SIC value, so the JSON shape is an
    // array of objects such as [{"SIC":"a"}], not an array of strings.
    @JsonProperty("natureOfBusiness")
    private List<NatureOfBusiness> natureOfBusiness = new ArrayList<NatureOfBusiness>();
    @JsonProperty("organizationBusinessVolume")
    private String organizationBusinessVolume;
    // Held as a String rather than a number, so values are stored exactly as the JSON text gives
    // them, and any range check must parse them first.
    @JsonProperty("organizationSizeInPersons")
    private String organizationSizeInPersons;
    @JsonProperty("organizationBusinessType")
    private String organizationBusinessType;
    @JsonProperty("jobFunction")
    private String jobFunction;
    @JsonProperty("jobTitle")
    private String jobTitle;
    // Marked ignored so the map's own name is never a JSON key; its entries are written through
    // the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The organizationAliasName
     */
    @JsonProperty("organizationAliasName")
    public String getOrganizationAliasName() {
        return organizationAliasName;
    }

    /**
     * 
     * @param organizationAliasName
     *     The organizationAliasName
     */
    @JsonProperty("organizationAliasName")
    public void setOrganizationAliasName(String organizationAliasName) {
        this.organizationAliasName = organizationAliasName;
    }

    /**
     * 
     * @return
     *     The natureOfBusiness
     */
    @JsonProperty("natureOfBusiness")
    public List<NatureOfBusiness> getNatureOfBusiness() {
        // Returns the live list, so adding an element here changes what gets serialized.
        return natureOfBusiness;
    }

    /**
     * 
     * @param natureOfBusiness
     *     The natureOfBusiness
     */
    @JsonProperty("natureOfBusiness")
    public void setNatureOfBusiness(List<NatureOfBusiness> natureOfBusiness) {
        // Keeps the caller's list reference; a null argument removes the key from output under
        // NON_NULL.
        this.natureOfBusiness = natureOfBusiness;
    }

    /**
     * 
     * @return
     *     The organizationBusinessVolume
     */
    @JsonProperty("organizationBusinessVolume")
    public String getOrganizationBusinessVolume() {
        return organizationBusinessVolume;
    }

    /**
     * 
     * @param organizationBusinessVolume
     *     The organizationBusinessVolume
     */
    @JsonProperty("organizationBusinessVolume")
    public void setOrganizationBusinessVolume(String organizationBusinessVolume) {
        this.organizationBusinessVolume = organizationBusinessVolume;
    }

    /**
     * 
     * @return
     *     The organizationSizeInPersons
     */
    @JsonProperty("organizationSizeInPersons")
    public String getOrganizationSizeInPersons() {
        return organizationSizeInPersons;
    }

    /**
     * 
     * @param organizationSizeInPersons
     *     The organizationSizeInPersons
     */
    @JsonProperty("organizationSizeInPersons")
    public void setOrganizationSizeInPersons(String organizationSizeInPersons) {
        this.organizationSizeInPersons = organizationSizeInPersons;
    }

    /**
     * 
     * @return
     *     The organizationBusinessType
     */
    @JsonProperty("organizationBusinessType")
    public String getOrganizationBusinessType() {
        return organizationBusinessType;
    }

    /**
     * 
     * @param organizationBusinessType
     *     The organizationBusinessType
     */
    @JsonProperty("organizationBusinessType")
    public void setOrganizationBusinessType(String organizationBusinessType) {
        this.organizationBusinessType = organizationBusinessType;
    }

    /**
     * 
     * @return
     *     The jobFunction
     */
    @JsonProperty("jobFunction")
    public String getJobFunction() {
        return jobFunction;
    }

    /**
     * 
     * @param jobFunction
     *     The jobFunction
     */
    @JsonProperty("jobFunction")
    public void setJobFunction(String jobFunction) {
        this.jobFunction = jobFunction;
    }

    /**
     * 
     * @return
     *     The jobTitle
     */
    @JsonProperty("jobTitle")
    public String getJobTitle() {
        return jobTitle;
    }

    /**
     * 
     * @param jobTitle
     *     The jobTitle
     */
    @JsonProperty("jobTitle")
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Entries come out as extra top-level keys in HashMap order, which is not fixed.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each unmatched key during reading; a repeated name keeps only its
        // last value.
        this.additionalProperties.put(name, value);
    }

}
