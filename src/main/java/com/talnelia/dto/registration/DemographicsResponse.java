/*
 * Carries one demographic answer as four string properties bound to JSON by Jackson: a question
 * code, an answer code, the answer text and the question position. Null properties are left out
 * when written, keys follow the declared order, and unrecognized keys are collected in a map on
 * read and emitted again on write.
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
 * Nulls are skipped, so a response with only demographicAnswerCode set writes just that one key
 * plus any additional properties.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "demographicQuestionCode",
    "demographicAnswerCode",
    "demographicAnswerText",
    "demographicQuestionPosition"
})
public class DemographicsResponse {

    @JsonProperty("demographicQuestionCode")
    private String demographicQuestionCode;
    @JsonProperty("demographicAnswerCode")
    private String demographicAnswerCode;
    @JsonProperty("demographicAnswerText")
    private String demographicAnswerText;
    // Typed as a String, so the position is carried as text and any numeric comparison must parse
    // it first.
    @JsonProperty("demographicQuestionPosition")
    private String demographicQuestionPosition;
    
    // Excluded from direct serialization; the any-getter below writes its entries as ordinary
    // top-level keys.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The demographicQuestionCode
     */
    @JsonProperty("demographicQuestionCode")
    public String getDemographicQuestionCode() {
        return demographicQuestionCode;
    }

    /**
     * 
     * @param demographicQuestionCode
     *     The demographicQuestionCode
     */
    @JsonProperty("demographicQuestionCode")
    public void setDemographicQuestionCode(String demographicQuestionCode) {
        this.demographicQuestionCode = demographicQuestionCode;
    }

    /**
     * 
     * @return
     *     The demographicAnswerCode
     */
    @JsonProperty("demographicAnswerCode")
    public String getDemographicAnswerCode() {
        return demographicAnswerCode;
    }

    /**
     * 
     * @param demographicAnswerCode
     *     The demographicAnswerCode
     */
    @JsonProperty("demographicAnswerCode")
    public void setDemographicAnswerCode(String demographicAnswerCode) {
        this.demographicAnswerCode = demographicAnswerCode;
    }

    /**
     * 
     * @return
     *     The demographicAnswerText
     */
    @JsonProperty("demographicAnswerText")
    public String getDemographicAnswerText() {
        return demographicAnswerText;
    }

    /**
     * 
     * @param demographicAnswerText
     *     The demographicAnswerText
     */
    @JsonProperty("demographicAnswerText")
    public void setDemographicAnswerText(String demographicAnswerText) {
        this.demographicAnswerText = demographicAnswerText;
    }

    /**
	 * @return the demographicQuestionPosition
	 */
	@JsonProperty("demographicQuestionPosition")
	public String getDemographicQuestionPosition() {
		return demographicQuestionPosition;
	}

	/**
	 * @param demographicQuestionPosition the demographicQuestionPosition to set
	 */
	@JsonProperty("demographicQuestionPosition")
	public void setDemographicQuestionPosition(String demographicQuestionPosition) {
		this.demographicQuestionPosition = demographicQuestionPosition;
	}

	@JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the backing map itself, so entries added by a caller are serialized like ones
        // read from JSON.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson routes every key that matches none of the four properties here; if a name
        // repeats, the last value wins.
        this.additionalProperties.put(name, value);
    }

}
