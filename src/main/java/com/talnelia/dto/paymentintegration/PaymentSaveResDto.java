/*
 * Mapped by both Jackson and JAXB. Jackson binds "status", collects every other key through the
 * any-setter and writes those keys back out flat through the any-getter. With access type NONE,
 * JAXB binds only the annotated status field, under the root element MCASPaymentResponse.
 */
package com.talnelia.dto.paymentintegration;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The body of the payment save reply: its status; other JSON keys are kept in
 * additionalProperties.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@XmlRootElement(name = "MCASPaymentResponse")
@XmlAccessorType(XmlAccessType.NONE)
public class PaymentSaveResDto {

    /**
     * Because of NON_NULL, a null status is left out of the JSON output.
     */
    @JsonProperty("status")
    @XmlElement(name = "status")
    private String status;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the live map, so changes made by a caller change this object.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the value stored earlier.
        this.additionalProperties.put(name, value);
    }

}
