/*
 * Calls one payment API endpoint, taken from the rest client's configuration, for two operations
 * told apart by the method parameter: a merchant details lookup and a payment save. Each call
 * starts from the same parameter map, which holds the method and the merchant and processing
 * accounts that activate reads once from the component configuration. Each call also sends an
 * Accept header asking for XML. Rest client failures are logged and swallowed: the lookup answers
 * null and the save returns nothing.
 */
package com.talnelia.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.dto.MerchantDetails;
import com.talnelia.dto.PaymentDTO;
import com.talnelia.dto.paymentintegration.PaymentSaveResDto;
import com.talnelia.exception.InformaApiException;
import com.talnelia.service.PaymentService;
import com.talnelia.servicehelper.InformaRestClient;

import java.util.HashMap;
import java.util.Map;

import org.apache.felix.scr.annotations.Activate;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.commons.osgi.PropertiesUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the merchant details of the configured account from the payment API and saves the
 * payments made through the hosted checkout.
 */
@Component(metatype = true, label = "Informa-GE PaymentServiceImpl", description = "Merchant details and payment saving through the payment API")
@Service(value = PaymentService.class)
public class PaymentServiceImpl implements PaymentService {

	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	/** The key of the payment API endpoint in the rest client configuration. */
	private static final String PAYMENT_API_URL = "payment.api.url";

	/**
	 * This is the parameter name that carries the operation, for example GETACCOUNTSA or SAVE.
	 */
	private static final String METHOD = "method";

	/**
	 * The property names are also the request parameter names that accountParams writes.
	 */
	@Property(label = "Account", description = "Merchant account of the payment API")
	private static final String ACCOUNT = "account";

	@Property(label = "Processing account", description = "Processing account of the payment API")
	private static final String PROCESSING_ACCOUNT = "processingaccount";

	@Reference
	private InformaRestClient informaRestClient;

	private String account;

	private String processingAccount;

	@Activate
	protected void activate(Map<String, Object> properties) {
		// Missing settings become empty strings, so both account parameters are always sent,
		// though possibly empty.
		account = PropertiesUtil.toString(properties.get(ACCOUNT), "");
		processingAccount = PropertiesUtil.toString(properties.get(PROCESSING_ACCOUNT), "");
	}

	@Override
	public MerchantDetails getMerchantDetails() {
		Map<String, String> params = accountParams("GETACCOUNTSA");
		try {
			return (MerchantDetails) informaRestClient.getInformaPaymentData(
					informaRestClient.getProperty(PAYMENT_API_URL), "", headers(), params, MerchantDetails.class);
		} catch (InformaApiException e) {
			log.error("<----PaymentServiceImpl::getMerchantDetails()---->", e);
			return null;
		}
	}

	@Override
	public void savePaymentData(PaymentDTO paymentDTO) {
		Map<String, String> params = accountParams("SAVE");
		@SuppressWarnings("unchecked")
		Map<String, Object> fields = new ObjectMapper().convertValue(paymentDTO, Map.class);
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			if (null != field.getValue()) {
				// The DTO fields go into the same map after the account parameters, so a field
				// named method, account or processingaccount replaces them.
				params.put(field.getKey(), field.getValue().toString());
			}
		}
		try {
			PaymentSaveResDto saved = (PaymentSaveResDto) informaRestClient.postPaymentData(
					informaRestClient.getProperty(PAYMENT_API_URL), headers(), params, PaymentSaveResDto.class);
			// The response may be null, so its status is read only behind a null check.
			log.info("<----PaymentServiceImpl::savePaymentData()---->{}", null == saved ? null : saved.getStatus());
		} catch (InformaApiException e) {
			log.error("<----PaymentServiceImpl::savePaymentData()---->", e);
		}
	}

	private Map<String, String> accountParams(String method) {
		// A fresh map is made per call because the save adds the DTO fields to it.
		Map<String, String> params = new HashMap<>();
		params.put(METHOD, method);
		params.put(ACCOUNT, account);
		params.put(PROCESSING_ACCOUNT, processingAccount);
		return params;
	}

	private Map<String, String> headers() {
		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "text/xml");
		return headers;
	}

	protected void bindInformaRestClient(InformaRestClient informaRestClient) {
		this.informaRestClient = informaRestClient;
	}

	protected void unbindInformaRestClient(InformaRestClient informaRestClient) {
		// The reference is cleared only when the leaving client is the one held, so a newly bound
		// client is kept.
		if (this.informaRestClient == informaRestClient) {
			this.informaRestClient = null;
		}
	}
}
