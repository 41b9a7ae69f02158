/*
 * Holds one contact's session history as a Jackson-bound JSON object: an event edition code, six
 * utm string fields, and three lists of nested Session, DemographicsResponse and
 * ContactOnsiteBehavior objects. When reading JSON, Jackson fills it through the annotated
 * setters. When writing, it reads it back through the getters, emits keys in the order the class
 * annotation lists them, and skips any field that is null. Keys with no matching property are kept
 * in a map by the any-setter and written back out by the any-getter, so a read-then-write round
 * trip preserves them.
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
 * Only null values are dropped. The three lists start as empty ArrayLists, so they are written as
 * [] rather than omitted, unless a setter has replaced one with null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "eventEditionCode",
    "utmCampaign",
    "utmContent",
    "utmMedium",
    "utmRefCode",
    "utmSource",
    "utmTerm",
    "Session",
    "demographicsResponse",
    "contactOnsiteBehavior"
})
public class ContactSessionHistory {

    @JsonProperty("eventEditionCode")
    private String eventEditionCode;
    @JsonProperty("utmCampaign")
    private String utmCampaign;
    @JsonProperty("utmContent")
    private String utmContent;
    @JsonProperty("utmMedium")
    private String utmMedium;
    @JsonProperty("utmRefCode")
    private String utmRefCode;
    @JsonProperty("utmSource")
    private String utmSource;
    @JsonProperty("utmTerm")
    private String utmTerm;
    // The JSON key is the capitalized "Session" while the field is lowercase. Under Jackson's
    // default case-sensitive matching, an incoming "session" key does not bind here and lands in
    // additionalProperties instead.
    @JsonProperty("Session")
    private List<Session> session = new ArrayList<Session>();
    @JsonProperty("demographicsResponse")
    private List<DemographicsResponse> demographicsResponse = new ArrayList<DemographicsResponse>();
    @JsonProperty("contactOnsiteBehavior")
    private List<ContactOnsiteBehavior> contactOnsiteBehavior = new ArrayList<ContactOnsiteBehavior>();
    // Marked ignored so the map itself is never written as an "additionalProperties" key; its
    // entries are exposed through the any-getter below instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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
     *     The utmCampaign
     */
    @JsonProperty("utmCampaign")
    public String getUtmCampaign() {
        return utmCampaign;
    }

    /**
     * 
     * @param utmCampaign
     *     The utmCampaign
     */
    @JsonProperty("utmCampaign")
    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    /**
     * 
     * @return
     *     The utmContent
     */
    @JsonProperty("utmContent")
    public String getUtmContent() {
        return utmContent;
    }

    /**
     * 
     * @param utmContent
     *     The utmContent
     */
    @JsonProperty("utmContent")
    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    /**
     * 
     * @return
     *     The utmMedium
     */
    @JsonProperty("utmMedium")
    public String getUtmMedium() {
        return utmMedium;
    }

    /**
     * 
     * @param utmMedium
     *     The utmMedium
     */
    @JsonProperty("utmMedium")
    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    /**
     * 
     * @return
     *     The utmRefCode
     */
    @JsonProperty("utmRefCode")
    public String getUtmRefCode() {
        return utmRefCode;
    }

    /**
     * 
     * @param utmRefCode
     *     The utmRefCode
     */
    @JsonProperty("utmRefCode")
    public void setUtmRefCode(String utmRefCode) {
        this.utmRefCode = utmRefCode;
    }

    /**
     * 
     * @return
     *     The utmSource
     */
    @JsonProperty("utmSource")
    public String getUtmSource() {
        return utmSource;
    }

    /**
     * 
     * @param utmSource
     *     The utmSource
     */
    @JsonProperty("utmSource")
    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    /**
     * 
     * @return
     *     The utmTerm
     */
    @JsonProperty("utmTerm")
    public String getUtmTerm() {
        return utmTerm;
    }

    /**
     * 
     * @param utmTerm
     *     The utmTerm
     */
    @JsonProperty("utmTerm")
    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }

    /**
     * 
     * @return
     *     The session
     */
    @JsonProperty("Session")
    public List<Session> getSession() {
        // Returns the live list rather than a copy, so adding to it changes what this object
        // serializes.
        return session;
    }

    /**
     * 
     * @param session
     *     The Session
     */
    @JsonProperty("Session")
    public void setSession(List<Session> session) {
        // Stores the given reference as is. Passing null makes the getter return null and, through
        // NON_NULL, drops the "Session" key from output.
        this.session = session;
    }

    /**
     * 
     * @return
     *     The demographicsResponse
     */
    @JsonProperty("demographicsResponse")
    public List<DemographicsResponse> getDemographicsResponse() {
        return demographicsResponse;
    }

    /**
     * 
     * @param demographicsResponse
     *     The demographicsResponse
     */
    @JsonProperty("demographicsResponse")
    public void setDemographicsResponse(List<DemographicsResponse> demographicsResponse) {
        this.demographicsResponse = demographicsResponse;
    }

    /**
     * 
     * @return
     *     The contactOnsiteBehavior
     */
    @JsonProperty("contactOnsiteBehavior")
    public List<ContactOnsiteBehavior> getContactOnsiteBehavior() {
        return contactOnsiteBehavior;
    }

    /**
     * 
     * @param contactOnsiteBehavior
     *     The contactOnsiteBehavior
     */
    @JsonProperty("contactOnsiteBehavior")
    public void setContactOnsiteBehavior(List<ContactOnsiteBehavior> contactOnsiteBehavior) {
        this.contactOnsiteBehavior = contactOnsiteBehavior;
    }

    // Each map entry is written as its own top-level key alongside the declared properties, in
    // HashMap iteration order, which is not fixed.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each unrecognized key while reading, and a repeated name
        // overwrites the earlier value. For example, {"eventEditionCode":"E1","pageId":7} sets
        // eventEditionCode and stores pageId -> 7 here.
        this.additionalProperties.put(name, value);
    }

}
