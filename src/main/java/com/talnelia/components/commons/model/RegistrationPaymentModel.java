/*
 * Builds the values for a payment form post once per adaptation. init asks PaymentService for
 * merchant details and passes them, with the current request, to
 * EcommerceUtil.populateInformaPaymentData, which returns a map of strings. Each getter then reads
 * one fixed key from that map and recomputes nothing, so a getter returns null for any key the map
 * lacks.
 */
package com.talnelia.components.commons.model;

import com.talnelia.dto.MerchantDetails;
import com.talnelia.service.PaymentService;
import com.talnelia.util.EcommerceUtil;

import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Model(adaptables = { SlingHttpServletRequest.class, Resource.class })
public class RegistrationPaymentModel {
    private static final Logger LOG = LoggerFactory.getLogger(RegistrationPaymentModel.class);

    @Inject
    private PaymentService paymentService;

    // The current request. init hands it to the helper together with the merchant details.
    @Inject
    private SlingHttpServletRequest request;
    
    // Null until init runs. Sling Models calls the @PostConstruct method after injection and
    // before handing out the instance, so getters see the filled map. If init throws, adaptation
    // fails.
    private Map<String,String> paymentData = null;

    @PostConstruct
    private void init() {
        LOG.debug("Inside init() RegistrationPaymentModel");
        MerchantDetails merchantDetails = paymentService.getMerchantDetails();
        // Merchant details are fetched on every adaptation and not cached here, so the helper
        // always receives the service's current details.
        paymentData = EcommerceUtil.populateInformaPaymentData(merchantDetails, request);
    }

    public String getAccessKey() {
        return paymentData.get("access_key");
    }

    public String getProfileId() {
        return paymentData.get("profile_id");
    }
    
    // Reads "transaction_uuid". The getter name shortens that key.
    public String getTUUID() {
        return paymentData.get("transaction_uuid");
    }
    
    public String getSignedDateTime() {
        return paymentData.get("signed_date_time");
    }
    
    public String getLocale() {
        return paymentData.get("locale");
    }
    
    public String getTransactionType() {
        return paymentData.get("transaction_type");
    }
    
    public String getReferenceNumber() {
        return paymentData.get("reference_number");
    }
    
    // The amount is returned as the string the helper stored, with no number formatting applied
    // here.
    public String getAmount() {
        return paymentData.get("amount");
    }
    
    public String getCurrency() {
        return paymentData.get("currency");
    }
    
    public String getBillToForeName() {
        return paymentData.get("bill_to_forename");        
    }
    
    public String getBillToSurname() {
        return paymentData.get("bill_to_surname");
    }
    
    public String getBillToAddressLine1() {
        return paymentData.get("bill_to_address_line1");
    }
    
    public String getBillToAddressState() {
        return paymentData.get("bill_to_address_state");
    }
    
    public String getBillToAddressCity() {
        return paymentData.get("bill_to_address_city");
    }
    
    public String getBillToAddressPostalCode() {
        return paymentData.get("bill_to_address_postal_code");        
    }
    
    public String getBillToAddressCountry() {
        return paymentData.get("bill_to_address_country");
    }
    
    public String getBillToEmail() {
        return paymentData.get("bill_to_email");
    }
    
    public String getBillToPhone() {
        return paymentData.get("bill_to_phone");
    }
    
    // The receipt and cancel page getters read the "override_custom_receipt_page" and
    // "override_custom_cancel_page" keys, not keys named after the getters.
    public String getReceiptPage() {
        return paymentData.get("override_custom_receipt_page");
    }
    
    public String getCancelPage() {
        return paymentData.get("override_custom_cancel_page");
    }
    
    public String getCardType() {
        return paymentData.get("card_type");
    }
    
    public String getSingedFieldNames() {
        return paymentData.get("signed_field_names");
    }
    
    public String getUnSignedFieldNames() {
        return paymentData.get("unsigned_field_names");
    }

    public String getSignature() {
        return paymentData.get("signature");
    }

    
    // Unlike the other keys, which are lower case with underscores, this key is "postUrl" in camel
    // case. Renaming keys in the helper has to keep this spelling in step.
    public String getPostUrl() {
        return paymentData.get("postUrl");
    }
}
