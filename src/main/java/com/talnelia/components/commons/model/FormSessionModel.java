/*
 * Sling model adapted from a Resource that copies optional named values into fields through its
 * constructor: the resource itself, the session code, price, price rate, name and visitor type,
 * and a product code. Every field can be overwritten afterwards through its setter, so the
 * instance is a mutable holder rather than a fixed view of the resource.
 */
package com.talnelia.components.commons.model;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;
import org.apache.sling.models.annotations.Optional;

@Model(adaptables = Resource.class)
public class FormSessionModel {
    private Resource resource;
    private String sessionCode;
    private String sessionPriceRate;
    /**
     * Price and price rate are kept as strings, and this class does no number parsing.
     */
    private String sessionPrice;
    private String sessionName;
    private String sessionVisitorType;
    private String productCode;

    @Inject
    public FormSessionModel(@Optional @Named("resource") final Resource resource,
                        @Optional @Named("sessionCode") final String sessionId,
                        @Optional @Named("sessionPrice") final String sessionPrice,
                        @Optional @Named("sessionName") final String sessionName,
                        @Optional @Named("sessionPriceRate") final String sessionPriceRate,
                        @Optional @Named("sessionVisitorType") final String sessionVisitorType,
                        @Optional @Named("productCode") final String productCode) {
        this.resource = resource;
        // The value under the "sessionCode" key arrives as the parameter sessionId and is stored
        // in sessionCode.
        sessionCode = sessionId;
        this.sessionPrice = sessionPrice;
        this.sessionName = sessionName;
        this.sessionPriceRate = sessionPriceRate;
        this.sessionVisitorType = sessionVisitorType;
        // Goes through the setter, which assigns the same field a direct write would.
        this.setProductCode(productCode);
    }

    public String getSessionCode() {
        return sessionCode;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public String getSessionPriceRate() {
        return sessionPriceRate;
    }

    public void setSessionPriceRate(String sessionPriceRate) {
        this.sessionPriceRate = sessionPriceRate;
    }

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public String getSessionPrice() {
        return sessionPrice;
    }

    public void setSessionPrice(String sessionPrice) {
        this.sessionPrice = sessionPrice;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionVisitorType() {
        return sessionVisitorType;
    }

    public void setSessionVisitorType(String sessionVisitorType) {
        this.sessionVisitorType = sessionVisitorType;
    }

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}    
}
