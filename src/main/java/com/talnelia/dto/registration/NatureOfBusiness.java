/*
 * Wraps a single SIC string for JSON binding by Jackson. The value is dropped from output when
 * null, and unrecognized keys are kept in a map that is written back out.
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
    "SIC"
})
public class NatureOfBusiness {

    // The JSON key is the uppercase "SIC". The explicit annotations keep it that way rather than
    // the lowercase name Jackson would otherwise derive from getSIC and setSIC.
    @JsonProperty("SIC")
    private String sIC;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The sIC
     */
    @JsonProperty("SIC")
    public String getSIC() {
        return sIC;
    }

    /**
     * 
     * @param sIC
     *     The SIC
     */
    @JsonProperty("SIC")
    public void setSIC(String sIC) {
        this.sIC = sIC;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
