/*
 * A Jackson-mapped line item for a product bought with a session: twelve string properties in a
 * fixed JSON order, plus a map that keeps every other key. Amounts, quantity, rate and date are
 * all plain strings, so no parsing, arithmetic or format check happens here, and callers that need
 * numbers or dates must convert them. Null properties are left out of the output.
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
 * A product bought with a session.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "productName",
    "productType",
    "productPurchaseStatus",
    "productPromotionCode",
    "purchaseAmount",
    "quantity",
    "status",
    "priceRate",
    "informaProductCode",
    "paymentMethod",
    "paymentStatus",
    "paymentDate"
})
public class ContactProductPurchase {

    @JsonProperty("productName")
    private String productName;
    @JsonProperty("productType")
    private String productType;
    @JsonProperty("productPurchaseStatus")
    private String productPurchaseStatus;
    @JsonProperty("productPromotionCode")
    private String productPromotionCode;
    // Carried as text with no currency or scale attached, so the value is sent exactly as it was
    // set.
    @JsonProperty("purchaseAmount")
    private String purchaseAmount;
    // No range check is made: a value such as "-1" is stored and sent unchanged.
    @JsonProperty("quantity")
    private String quantity;
    // status, productPurchaseStatus and paymentStatus are three separate keys, and nothing here
    // keeps them consistent with one another.
    @JsonProperty("status")
    private String status;
    // Kept apart from purchaseAmount and quantity, and nothing derives one from the others: with
    // quantity "2" and priceRate "50", purchaseAmount stays whatever was set, or absent if it was
    // never set.
    @JsonProperty("priceRate")
    private String priceRate;
    @JsonProperty("informaProductCode")
    private String informaProductCode;
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    @JsonProperty("paymentStatus")
    private String paymentStatus;
    // A string with no enforced date format.
    @JsonProperty("paymentDate")
    private String paymentDate;
    // Catches keys other than the twelve named ones; @JsonIgnore keeps the map itself from being
    // written as a key.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("productName")
    public String getProductName() {
        return productName;
    }

    @JsonProperty("productName")
    public void setProductName(String productName) {
        this.productName = productName;
    }

    @JsonProperty("productType")
    public String getProductType() {
        return productType;
    }

    @JsonProperty("productType")
    public void setProductType(String productType) {
        this.productType = productType;
    }

    @JsonProperty("productPurchaseStatus")
    public String getProductPurchaseStatus() {
        return productPurchaseStatus;
    }

    @JsonProperty("productPurchaseStatus")
    public void setProductPurchaseStatus(String productPurchaseStatus) {
        this.productPurchaseStatus = productPurchaseStatus;
    }

    @JsonProperty("productPromotionCode")
    public String getProductPromotionCode() {
        return productPromotionCode;
    }

    @JsonProperty("productPromotionCode")
    public void setProductPromotionCode(String productPromotionCode) {
        this.productPromotionCode = productPromotionCode;
    }

    @JsonProperty("purchaseAmount")
    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    @JsonProperty("purchaseAmount")
    public void setPurchaseAmount(String purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    @JsonProperty("quantity")
    public String getQuantity() {
        return quantity;
    }

    @JsonProperty("quantity")
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        // Changing this value does not touch productPurchaseStatus or paymentStatus.
        this.status = status;
    }

    @JsonProperty("priceRate")
    public String getPriceRate() {
        return priceRate;
    }

    @JsonProperty("priceRate")
    public void setPriceRate(String priceRate) {
        this.priceRate = priceRate;
    }

    @JsonProperty("informaProductCode")
    public String getInformaProductCode() {
        return informaProductCode;
    }

    @JsonProperty("informaProductCode")
    public void setInformaProductCode(String informaProductCode) {
        this.informaProductCode = informaProductCode;
    }

    @JsonProperty("paymentMethod")
    public String getPaymentMethod() {
        return paymentMethod;
    }

    @JsonProperty("paymentMethod")
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @JsonProperty("paymentStatus")
    public String getPaymentStatus() {
        return paymentStatus;
    }

    @JsonProperty("paymentStatus")
    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    @JsonProperty("paymentDate")
    public String getPaymentDate() {
        return paymentDate;
    }

    @JsonProperty("paymentDate")
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so caller changes appear in the next output.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

}
