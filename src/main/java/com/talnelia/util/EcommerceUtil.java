/*
 * Builds the signed hidden-field set for a card payment form and then handles the payment response
 * posted back to the site. populateInformaPaymentData reads merchant settings and the
 * RegistrationVO kept in the HTTP session, fills billing, amount and locale fields, and signs the
 * listed fields with HMAC-SHA256. While that form data is built, the page's resource path is saved
 * in the session as paymentResrc. processCyberSourcePostRequest later reads the posted response
 * into a PaymentDTO and either saves it and completes the registration, or builds an error
 * redirect whose message is looked up under that saved path. parseXML is a separate helper that
 * unmarshals an XML string into a JAXB-bound type.
 */
package com.talnelia.util;

import com.talnelia.components.commons.model.ExecutionData;
import com.talnelia.dto.MerchantDetails;
import com.talnelia.dto.PaymentDTO;
import com.talnelia.dto.webprofile.WebProfile;
import com.talnelia.exception.InformaApiException;
import com.talnelia.models.registration.RegistrationVO;
import com.talnelia.models.registration.SessionVO;
import com.talnelia.service.FormsEmailService;
import com.talnelia.service.PaymentService;
import com.talnelia.service.ProfileService;
import com.talnelia.service.RegistrationService;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpSession;
import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceUtil;
import org.apache.sling.api.resource.ValueMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless holder of static helpers; all shared data travels through the request, the HTTP
 * session and the maps or DTOs passed between methods.
 */
public class EcommerceUtil {

	private static final Logger LOG = LoggerFactory.getLogger(EcommerceUtil.class);
	/**
	 * Session attribute key under which the RegistrationVO is read by both the form-building and
	 * the response-handling paths.
	 */
	private static final String REGISTRATION_VO = "registrationVO";
	/**
	 * Request parameter name read twice in populateInformaSaveData, once for the request ID and
	 * once for the order number.
	 */
	private static final String TRANSACTION_ID = "transaction_id";

	/**
	 * Private so the class is used only through its static methods.
	 */
	private EcommerceUtil() {
	}

	/**
	 * This method gets the object based on response XML received from API
	 *
	 * @param responseXML
	 *            the responseXML
	 * @param clazz
	 * 				class type
	 * @return the object
	 */
	public static Object parseXML(String responseXML, Class<?> clazz) {
		LOG.debug("Inside parseXML() of EcommerceUtil");
		Object parsed = null;
		try {
			// A new JAXBContext is built on every call, so clazz can be any JAXB-bound type
			// without shared setup.
			JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			StringReader reader = new StringReader(responseXML);
			// DTDs and external entities are not resolved
			XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			// The unmarshaller reads from this stream reader rather than from the raw string, so
			// the factory settings above govern how the XML is parsed.
			XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(reader);
			parsed = jaxbUnmarshaller.unmarshal(xmlStreamReader);
		} catch (JAXBException | XMLStreamException e) {
			LOG.error("JAXBException in parseXML() in InformaRestClientImpl", e);
		}

		// Null when unmarshalling fails, because the exception is logged and not rethrown; callers
		// must check for null before casting to clazz.
		return parsed;
	}

	/**
	 * Method to pre-populate data in hidden fields of the payment form
	 * and returns the map with prepopulated values
	 *
	 * @param merchantDetails
	 *            the merchantDetails
	 * @param request
	 *            the request
	 * @return the map
	 */
	public static Map<String, String> populateInformaPaymentData(MerchantDetails merchantDetails,
			SlingHttpServletRequest request) {
		// Stays empty when merchantDetails is null, so callers get an empty map rather than null.
		Map<String, String> paymentData = new HashMap<>();
		LOG.debug("Inside populateInformaPaymentData() in EcommerceUtil class");
		if (null != merchantDetails) {
			paymentData.put("access_key", merchantDetails.getSaaccesskey());
			paymentData.put("profile_id", merchantDetails.getSaprofileid());
			paymentData.put("postUrl", merchantDetails.getPostUrl());
			paymentData.put("signed_date_time", generateDateTimeUTC());
			// Also saves the current resource path in the session, which the error path later
			// needs to find its messages.
			populateUserDetails(request, paymentData);
			paymentData.put("currency", merchantDetails.getCurrencyType());
			setCardTypeValue(merchantDetails, paymentData);

			paymentData.put("transaction_uuid", generateUUID());

			// Both the receipt and cancel overrides below point at the same servlet URL, so one
			// endpoint receives every outcome.
			paymentData.put("transaction_type", "sale,create_payment_token");
			paymentData.put("override_custom_receipt_page", getReceivingUrl(request));
			paymentData.put("override_custom_cancel_page", getReceivingUrl(request));
			// Both transaction_uuid and reference_number are fresh random UUIDs, so every call
			// yields new values and a new signature.
			paymentData.put("reference_number", generateReferenceNumb());
			// This list includes unsigned_field_names and signed_field_names themselves, so both
			// must already be in the map when the signature is computed.
			paymentData.put("signed_field_names",
					"access_key,profile_id,transaction_uuid,signed_date_time,locale,transaction_type,reference_number,amount,currency,override_custom_receipt_page,"
							+ "override_custom_cancel_page,card_type,bill_to_forename,bill_to_surname,bill_to_address_line1,bill_to_address_city,bill_to_address_state,"
							+ "bill_to_address_postal_code,bill_to_address_country,bill_to_email,unsigned_field_names,signed_field_names");
			paymentData.put("unsigned_field_names", "bill_to_phone");
			try {
				// Must run after every field above has been put, because the signature covers the
				// current map values; if signing throws, the map is returned with no signature
				// key.
				paymentData.put("signature", genenrateSignature(paymentData, merchantDetails));
			} catch (InvalidKeyException | NoSuchAlgorithmException | UnsupportedEncodingException e) {
				LOG.error("Exception occured in populateInformaPaymentData() in EcommerceUtil class", e);
			}
		}
		return paymentData;
	}

	/**
	 * method to set Card value
	 *
	 * @param merchantDetails
	 * @param paymentData
	 */
	private static void setCardTypeValue(MerchantDetails merchantDetails, Map<String, String> paymentData) {
		LOG.debug("Inside setCardTypeValue() in EcommerceUtil class");
		// Maps the merchant's configured enum name to the code sent in the form; a value matching
		// none of the eight constants leaves card_type absent.
		String cardType = merchantDetails.getCardType();
		if (cardType.equals(InformaEnums.CardType.VISA.toString())) {
			paymentData.put("card_type", InformaEnums.CardType.VISA.cardValue());
		} else if (cardType.equals(InformaEnums.CardType.MC.toString())) {
			paymentData.put("card_type", InformaEnums.CardType.MC.cardValue());
		} else if (cardType.equals(InformaEnums.CardType.AMEX.toString())) {
			paymentData.put("card_type", InformaEnums.CardType.AMEX.cardValue());
		} else if ((cardType.equals(InformaEnums.CardType.DINER.toString()))) {
			paymentData.put("card_type", InformaEnums.CardType.DINER.cardValue());
		} else if ((cardType.equals(InformaEnums.CardType.DISC.toString()))) {
			paymentData.put("card_type", InformaEnums.CardType.DISC.cardValue());
		} else if ((cardType.equals(InformaEnums.CardType.JCB.toString()))) {
			paymentData.put("card_type", InformaEnums.CardType.JCB.cardValue());
		} else if ((cardType.equals(InformaEnums.CardType.SOLO.toString()))) {
			paymentData.put("card_type", InformaEnums.CardType.SOLO.cardValue());
		} else if ((cardType.equals(InformaEnums.CardType.SWITC.toString()))) {
			paymentData.put("card_type", InformaEnums.CardType.SWITC.cardValue());
		}
	}

	/**
	 * add info to payment data map
	 *
	 * @param request
	 * @param paymentData
	 */
	private static void populateUserDetails(SlingHttpServletRequest request, Map<String, String> paymentData) {
		LOG.debug("Inside populateUserDetails() in EcommerceUtil class");
		try {
			LOG.debug("Before session not check null check");
			// Billing fields, amount and locale are filled only when the session already holds a
			// RegistrationVO; otherwise the map keeps only merchant and generated fields.
			if (null != request.getSession() && null != request.getSession().getAttribute(REGISTRATION_VO)) {
				HttpSession session = request.getSession(false);
				String paymentResrc = request.getResource().getPath();
				// getErrorRedirectUrl reads this attribute back when a non-accepted response
				// arrives, so the form must be built before the response is handled.
				session.setAttribute("paymentResrc", paymentResrc);

				RegistrationVO registervo = (RegistrationVO) session.getAttribute(REGISTRATION_VO);

				LOG.debug("Inside session not null:session" + session + "Registration VO" + registervo);
				paymentData.put("bill_to_forename", registervo.getFirstName());
				paymentData.put("bill_to_surname", registervo.getSurname());
				populateAddressDetails(paymentData, registervo);
				populateEmailDetails(paymentData, registervo);
				populatePhoneDetails(paymentData, registervo);
				paymentData.put("amount", registervo.getSessionPrice());
				populateLocale(request, paymentData);
			}
		} catch (IllegalStateException e) {
			LOG.error("Illegal State exception occured", e);
		}
	}

	/**
	 * @param paymentData
	 * @param registervo
	 */
	private static void populatePhoneDetails(Map<String, String> paymentData, RegistrationVO registervo) {
		LOG.debug("Inside populatePhoneDetails() in EcommerceUtil class");
		// The first non-null number wins, in the order personal mobile, business mobile, personal
		// landline, business landline; if all are null, bill_to_phone is not set.
		if (null != registervo.getPersonalMobilePhoneNumberBaseNumber()) {
			paymentData.put("bill_to_phone", registervo.getPersonalMobilePhoneNumberBaseNumber());
		} else if (null != registervo.getBusinessMobilePhoneNumberBaseNumber()) {
			paymentData.put("bill_to_phone", registervo.getBusinessMobilePhoneNumberBaseNumber());
		} else if (null != registervo.getPersonalLandlinePhoneNumberBaseNumber()) {
			paymentData.put("bill_to_phone", registervo.getPersonalLandlinePhoneNumberBaseNumber());
		} else if (null != registervo.getBusinessLandlinePhoneNumberBaseNumber()) {
			paymentData.put("bill_to_phone", registervo.getBusinessLandlinePhoneNumberBaseNumber());
		}
	}

	/**
	 * @param paymentData
	 * @param registervo
	 */
	private static void populateEmailDetails(Map<String, String> paymentData, RegistrationVO registervo) {
		LOG.debug("Inside populateEmailDetails() in EcommerceUtil class");
		// The personal address is preferred; the business address is used only when the personal
		// one is null.
		if (null != registervo.getPersonalEmailAddress()) {
			paymentData.put("bill_to_email", registervo.getPersonalEmailAddress());
		} else if (null != registervo.getBusinessEmailAddress()) {
			paymentData.put("bill_to_email", registervo.getBusinessEmailAddress());
		}
	}

	/**
	 * @param paymentData
	 * @param registervo
	 */
	private static void populateAddressDetails(Map<String, String> paymentData, RegistrationVO registervo) {
		LOG.debug("Inside populateAddressDetails() in EcommerceUtil class");
		if (null != registervo.getPersonalBillingAddressLine1()) {
			paymentData.put("bill_to_address_line1", registervo.getPersonalBillingAddressLine1());
			paymentData.put("bill_to_address_city", registervo.getPersonalBillingAddressCity());
			paymentData.put("bill_to_address_state", registervo.getPersonalBillingAddressState());
			paymentData.put("bill_to_address_country", registervo.getPersonalBillingAddressCountry());
			paymentData.put("bill_to_address_postal_code", registervo.getPersonalBillingAddressPostcode());
		} else if (null != registervo.getBusinessBillingAddressLine1()) {
			paymentData.put("bill_to_address_line1", registervo.getBusinessBillingAddressLine1());
			paymentData.put("bill_to_address_city", registervo.getBusinessBillingAddressCity());
			paymentData.put("bill_to_address_state", registervo.getBusinessBillingAddressState());
			paymentData.put("bill_to_address_country", registervo.getBusinessBillingAddressCountry());
			paymentData.put("bill_to_address_postal_code", registervo.getBusinessBillingAddressPostcode());
		} else if (null != registervo.getPersonalShippingAddressLine1()) {
			paymentData.put("bill_to_address_line1", registervo.getPersonalShippingAddressLine1());
			paymentData.put("bill_to_address_city", registervo.getPersonalShippingAddressCity());
			paymentData.put("bill_to_address_state", registervo.getPersonalShippingAddressState());
			paymentData.put("bill_to_address_country", registervo.getPersonalShippingAddressCountry());
			paymentData.put("bill_to_address_postal_code", registervo.getPersonalShippingAddressPostcode());
		} else if (null != registervo.getBusinessShippingAddressLine1()) {
			paymentData.put("bill_to_address_line1", registervo.getBusinessShippingAddressLine1());
			paymentData.put("bill_to_address_city", registervo.getBusinessShippingAddressCity());
			paymentData.put("bill_to_address_state", registervo.getBusinessShippingAddressState());
			paymentData.put("bill_to_address_country", registervo.getBusinessShippingAddressCountry());
			paymentData.put("bill_to_address_postal_code", registervo.getBusinessShippingAddressPostcode());
		}
	}

	/**
	 * add language parameter
	 *
	 * @param request
	 * @param paymentData
	 */
	private static void populateLocale(SlingHttpServletRequest request, Map<String, String> paymentData) {
		// Default used when the current resource has no language property.
		String localeString = "en";
		Resource currRes = request.getResource();
		ValueMap resMap = ResourceUtil.getValueMap(currRes);
		// The locale key is added only when a value map is obtained; when the language property
		// exists its string form replaces the default.
		if (null != resMap) {
			if (null != resMap.get("language")) {
				localeString = resMap.get("language").toString();
			}
			paymentData.put("locale", localeString);
		}
	}

	/**
	 * Generate date time UTC.
	 *
	 * @return the string
	 */
	private static String generateDateTimeUTC() {
		LOG.debug("Inside generateDateTimeUTC() in EcommerceUtil class");
		// The 'T' and 'Z' are literal text, so the time zone must be forced to UTC below for the
		// trailing Z to be correct; the result has second precision and no fraction.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(new Date());
	}

	/**
	 * Genenrate signature.
	 *
	 * @param paymentData
	 *            the payment data
	 * @param merchantDetails

	 * @return the string
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws UnsupportedEncodingException
	 */

	private static String genenrateSignature(Map<String, String> paymentData, MerchantDetails merchantDetails)
			throws InvalidKeyException, NoSuchAlgorithmException, UnsupportedEncodingException {
		LOG.debug("Inside genenrateSignature() in EcommerceUtil class");
		// The signed string and the secret together determine the signature, so changing any
		// signed field after this call makes the signature stale.
		String dataToSign = generateDataToSign(paymentData);
		return signData(dataToSign, merchantDetails.getSasharedsecret());
	}

	/**
	 * Generate data to sign.
	 *
	 * @param paymentData
	 *            the payment data
	 * @return the string
	 */
	private static String generateDataToSign(Map<String, String> paymentData) {

		// Field order in the signed string follows this list, not the map; with no
		// signed_field_names entry, String.valueOf gives the text null and one entry is built from
		// it.
		final String[] signedFieldNames = String.valueOf(paymentData.get("signed_field_names")).split(",");

		final ArrayList<String> dataToSign = new ArrayList<>();
		for (final String signedFieldName : signedFieldNames) {
			// A listed field missing from the map is still included, as name=null, because string
			// concatenation renders the null value as text.
			dataToSign.add(signedFieldName + "=" + paymentData.get(signedFieldName));
		}
		// For example, with a list of two fields a and b holding 1 and 2, the data to sign becomes
		// a=1,b=2.
		return commaSeparate(dataToSign);
	}

	/**
	 * Comma separate.
	 *
	 * @param dataToSign
	 *            the data to sign
	 * @return the string
	 */
	private static String commaSeparate(ArrayList<String> dataToSign) {
		final StringBuilder strConcat = new StringBuilder();
		// A comma is appended only when another element follows, so there is no trailing comma; an
		// empty list yields an empty string.
		for (final Iterator<String> it = dataToSign.iterator(); it.hasNext();) {
			strConcat.append(it.next());
			if (it.hasNext()) {
				strConcat.append(",");
			}
		}
		return strConcat.toString();
	}

	/**
	 * Sign data.
	 *
	 * @param data
	 *            the data
	 * @param secretKey
	 *            the secret key
	 * @return the string
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws UnsupportedEncodingException
	 */
	private static String signData(String data, String secretKey)
			throws InvalidKeyException, NoSuchAlgorithmException, UnsupportedEncodingException {
		// The shared secret's bytes are used directly as the HMAC key.
		final SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "HmacSHA256");
		final Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(secretKeySpec);
		// The message is encoded as UTF-8 before hashing, so non-ASCII billing names affect the
		// signature byte for byte.
		final byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));
		// HmacSHA256 yields 32 bytes, which Base64 turns into 44 characters ending in one padding
		// character.
		return DatatypeConverter.printBase64Binary(rawHmac).replace("\n", "");

	}

	/**
	 * This method is used to generate the transaction UUID
	 *
	 * @return the string
	 */
	private static String generateUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Generate referenceNumber number
	 *
	 * @return the String
	 */
	private static String generateReferenceNumb() {
		return UUID.randomUUID().toString();
	}

	private static String getReceivingUrl(SlingHttpServletRequest request) {
		// Starts as a path relative to the host; if a URL cannot be built it is returned in this
		// relative form.
		String receivingUrl = "/content/data/informa/servlet/informapayment";
		try {
			String referrerUrl = request.getHeader("referer");
			if (null != referrerUrl) {
				URL main = new URL(referrerUrl);
				// Because the path begins with a slash, the resolved URL keeps the referer's
				// scheme, host and port and replaces its whole path and query.
				URL newUrl = new URL(main, receivingUrl);
				receivingUrl = newUrl.toString();
			}
			else
			{
				// Without a referer the base is built from the request's scheme, server name, port
				// and context path; the absolute path then replaces that context path as well.
				URL main = new URL(request.getScheme(), request.getServerName(), request.getServerPort(),
						request.getContextPath());
				URL newUrl = new URL(main, receivingUrl);
				receivingUrl = newUrl.toString();
			}
			LOG.debug("Receiveing URL" + receivingUrl);
		} catch (MalformedURLException e) {
			LOG.error("Exception occured while constructing the URL" + receivingUrl, e);
		}
		return receivingUrl;

	}

	/**
	 * @param request
	 * @param session
	 * @return
	 */
	private static PaymentDTO populateInformaSaveData(SlingHttpServletRequest request, HttpSession session) {
		LOG.debug("Inside populateInformaSaveData() in EcommerceUtil class");
		// Null when there is no session or no RegistrationVO in it, in which case the
		// registration-derived fields are skipped below.
		RegistrationVO registrationVO = null == session ? null : (RegistrationVO) session.getAttribute(REGISTRATION_VO);
		PaymentDTO payemntDto = new PaymentDTO();
		if (null != request.getParameter("decision")) {
			payemntDto.setDecision(request.getParameter("decision"));
		}
		if (null != request.getParameter("req_currency")) {
			payemntDto.setCurrency(request.getParameter("req_currency"));
		}
		// The same transaction ID serves as both request ID and order number; when it is missing,
		// only the order number gets the N/A placeholder and the request ID stays unset.
		if (null != request.getParameter(TRANSACTION_ID)) {
			payemntDto.setRequestID(request.getParameter(TRANSACTION_ID));
			payemntDto.setOrderNumber(request.getParameter(TRANSACTION_ID));
		} else {
			payemntDto.setOrderNumber("N/A");
		}
		// Missing values default to N/A here, so reason code and auth code are never null
		// afterwards, while decision, currency and invalid fields stay unset when absent.
		if (null != request.getParameter("reason_code")) {
			payemntDto.setReasCode(request.getParameter("reason_code"));
		} else {
			payemntDto.setReasCode("N/A");
		}
		if (null != request.getParameter("auth_code")) {
			payemntDto.setAuthenCode(request.getParameter("auth_code"));
		} else {
			payemntDto.setAuthenCode("N/A");
		}
		if (null != request.getParameter("invalid_fields")) {
			payemntDto.setInvalidFileds(request.getParameter("invalid_fields"));
		}

		if (null != request.getParameter("signed_date_time")) {
			payemntDto.setSignedDateTime(request.getParameter("signed_date_time"));
		}
		populateExpiryDate(request, payemntDto);
		populateCardType(request, payemntDto);
		if (null != request.getParameter("req_card_number")) {
			payemntDto.setCardNum(request.getParameter("req_card_number"));
		}
		if (null != request.getParameter("req_amount")) {
			payemntDto.setAmount(request.getParameter("req_amount"));
		}
		// Billing fields come from the echoed request parameters, not from the session, so they
		// reflect what was actually posted.
		getPersonalDetailsToSave(request, payemntDto);

		if (null != registrationVO) {
			setOtherDetailsToSave(payemntDto, registrationVO);
		}
		return payemntDto;
	}

	/**
	 * @param payemntDto
	 * @param registrationVO
	 */
	private static void setOtherDetailsToSave(PaymentDTO payemntDto, RegistrationVO registrationVO) {
		// Each event field falls back to N/A when the RegistrationVO value is null; the card
		// issuer is always N/A.
		if (null != registrationVO.getEventEditionLongName()) {
			payemntDto.setOrDetails(registrationVO.getEventEditionLongName());
		} else {
			payemntDto.setOrDetails("N/A");
		}
		if (null != registrationVO.getuRN()) {
			payemntDto.setUrn(registrationVO.getuRN());
		} else {
			payemntDto.setUrn("N/A");
		}
		if (null != registrationVO.getEventEditionCode()) {
			payemntDto.setEvCode(registrationVO.getEventEditionCode());
		} else {
			payemntDto.setEvCode("N/A");
		}

		payemntDto.setCIssuer("N/A");
		// The delegate name is first name and surname joined by a single space.
		payemntDto.setDelgate(registrationVO.getFirstName() + " " + registrationVO.getSurname());
	}

	/**
	 * @param request
	 * @param payemntDto
	 */
	private static void getPersonalDetailsToSave(SlingHttpServletRequest request, PaymentDTO payemntDto) {
		LOG.debug("Inside getPersonalDetailsToSave() in EcommerceUtil class");
		if (null != request.getParameter("req_bill_to_forename")) {
			payemntDto.setBillToForename(request.getParameter("req_bill_to_forename"));
		}
		if (null != request.getParameter("req_bill_to_surname")) {
			payemntDto.setBillToSurname(request.getParameter("req_bill_to_surname"));
		}
		// Forename and surname are left unset when absent, while the address, email and phone
		// fields fall back to N/A.
		if (null != request.getParameter("req_bill_to_address_line1")) {
			payemntDto.setBillToAddressLine1(request.getParameter("req_bill_to_address_line1"));
		} else {
			payemntDto.setBillToAddressLine1("N/A");
		}
		if (null != request.getParameter("req_bill_to_address_city")) {
			payemntDto.setBillToAddressCity(request.getParameter("req_bill_to_address_city"));
		} else {
			payemntDto.setBillToAddressCity("N/A");
		}
		if (null != request.getParameter("req_bill_to_address_postal_code")) {
			payemntDto.setBillToAddressPostalCode(request.getParameter("req_bill_to_address_postal_code"));
		} else {
			payemntDto.setBillToAddressPostalCode("N/A");
		}
		if (null != request.getParameter("req_bill_to_address_country")) {
			payemntDto.setBillToAddressCountry(request.getParameter("req_bill_to_address_country"));
		} else {
			payemntDto.setBillToAddressCountry("N/A");
		}
		if (null != request.getParameter("req_bill_to_email")) {
			payemntDto.setBillToEmail(request.getParameter("req_bill_to_email"));
		} else {
			payemntDto.setBillToEmail("N/A");
		}
		if (null != request.getParameter("req_bill_to_phone")) {
			payemntDto.setBillToPhone(request.getParameter("req_bill_to_phone"));
		} else {
			payemntDto.setBillToPhone("N/A");
		}
	}

	/**
	 * @param request
	 * @param payemntDto
	 */
	private static void populateExpiryDate(SlingHttpServletRequest request, PaymentDTO payemntDto) {
		LOG.debug("Inside populateExpiryDate() in EcommerceUtil class");
		if (null != request.getParameter("req_card_expiry_date")) {
			String expDate = request.getParameter("req_card_expiry_date");
			// Month is the first two characters and year the last four; for a seven-character
			// value such as AB-CDEF the month is AB and the year CDEF.
			payemntDto.setExpireMonth(expDate.substring(0, 2));
			// Taking the year from the end works whatever separator sits between month and year.
			payemntDto.setExpireYear(expDate.substring(expDate.length() - 4, expDate.length()));
		} else {
			payemntDto.setExpireMonth("N/A");
			payemntDto.setExpireYear("N/A");
		}
	}

	/**
	 * @param request
	 * @param session
	 * @param registrationService
	 * @param formsEmailService
	 * @return
	 */
	public static String processCyberSourcePostRequest(SlingHttpServletRequest request, HttpSession session,
			RegistrationService registrationService, FormsEmailService formsEmailService, PaymentService paymentService,
			ProfileService profileService) {
		// Entry point for the posted payment response; returns a redirect URL or an empty string.
		LOG.debug("Inside processCyberSorucePostRequest() in EcommerceUtil class");
		PaymentDTO paymentDto = populateInformaSaveData(request, session);
		String redirectUrl = "";
		// StringUtils.equals is null-safe, so a response with no decision parameter is handled as
		// not accepted.
		if (StringUtils.equals(paymentDto.getDecision(), InformaEnums.Decision.ACCEPT.toString())) {
			// The payment record is saved for every accepted response, before and independently of
			// whether the session is available for registration.
			paymentService.savePaymentData(paymentDto);
			if (null != session) {
				redirectUrl = registerUser(request, session, registrationService, formsEmailService, paymentDto,
						profileService);
			} else {
				LOG.error("Error in retrieving registration data from Session, session is null");
			}
		} else {
			// With no session nothing can be looked up, so a non-accepted response returns the
			// empty string.
			if (null != session) {
				redirectUrl = getErrorRedirectUrl(request, session, paymentDto);

			}

		}
		return redirectUrl;
	}

	/**
	 * @param request
	 * @param session
	 * @param paymentDto
	 * @return
	 */
	private static String getErrorRedirectUrl(SlingHttpServletRequest request, HttpSession session,
			PaymentDTO paymentDto) {
		LOG.debug("Inside getErrorRedirectUrl() in EcommerceUtil class");
		RegistrationVO registrationVO = (RegistrationVO) session.getAttribute(REGISTRATION_VO);
		// The user is sent back to the page recorded in the RegistrationVO, with status=0 and the
		// encoded message appended as query parameters.
		String redirectUrl = registrationVO.getCurrentPage();
		// Reads the resource path stored by populateUserDetails when the payment form was built.
		String paymentResrc = session.getAttribute("paymentResrc").toString();
		String message = getErrorMessage(paymentResrc, request, paymentDto);
		StringBuilder sb = new StringBuilder();
		sb.append(redirectUrl).append("?status=0&message=").append(getUTFEncodeString(message));
		return sb.toString();
	}

	/**
	 * @param request
	 * @param session
	 * @param registrationService
	 * @param formsEmailService
	 * @param paymentDto
	 * @return
	 */
	private static String registerUser(SlingHttpServletRequest request, HttpSession session,
			RegistrationService registrationService, FormsEmailService formsEmailService, PaymentDTO paymentDto,
			ProfileService profileService) {
		LOG.debug("Inside registerUser() in EcommerceUtil class");
		boolean formStatus;
		String redirectUrl = "";
		try {
			ResourceResolver resourceResolver =request.getResourceResolver();
			RegistrationVO registrationVO = (RegistrationVO) session.getAttribute(REGISTRATION_VO);
			ArrayList<SessionVO> listSessionVO = (ArrayList<SessionVO>) registrationVO.getListSessionVO();

			// Every purchase in every session of the registration is marked PAID with the
			// registration's payment method before it is submitted.
			for (int i = 0; i < listSessionVO.size(); i++) {
				for (int j = 0; j < listSessionVO.get(i).getListContactProducrPurchaseVO().size(); j++) {
					listSessionVO.get(i).getListContactProducrPurchaseVO().get(j)
							.setPaymentStatus("PAID");
					listSessionVO.get(i).getListContactProducrPurchaseVO().get(j)
							.setPaymentMethod(registrationVO.getPaymentMethod());
				}
			}

			registrationVO.setListSessionVO(listSessionVO);
			// The transaction ID comes from the request ID in the response, which is unset when
			// the response had no transaction_id.
			registrationVO.setTransactionID(paymentDto.getRequestID());
			registrationVO.setPaymentDate(
					new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));
			// The quick signup and the confirmation mail below run only when this call reports
			// success.
			formStatus = registrationService.registerUser(registrationVO);

			if(formStatus) {
				// Runs before the mail is sent and before the redirect is built, so the profile
				// service message set here is included in both.
				getQuicksignupResponce(profileService, registrationVO);
			}
			if (formStatus) {
				formsEmailService.sendMail(registrationVO, resourceResolver);
			}


			// The redirect is built even when registration reports failure; it then points at the
			// thank-you page without a new quick signup message.
			String quickSignupMessage = "";
			String email;
			// The email shown on the thank-you page is the personal address, or the business
			// address when the personal one is null.
			if (registrationVO.getPersonalEmailAddress() != null) {
				email = registrationVO.getPersonalEmailAddress();
			} else {
				email = registrationVO.getBusinessEmailAddress();
			}
			if (null != registrationVO.getThankyouPage()) {
				redirectUrl = registrationVO.getThankyouPage();
			}
			if (null != registrationVO.getQuickSignupMessage()) {
				quickSignupMessage = registrationVO.getQuickSignupMessage();
			}
			// With no thank-you page configured, the result starts with the query string alone;
			// uRN and TransactionID are appended unencoded.
			redirectUrl = redirectUrl + "?uRN=" + registrationVO.getuRN() + "&TransactionID="
					+ paymentDto.getRequestID() + "&emailID=" + getUTFEncodeString(email) + "&quickSignupMessage="
					+ getUTFEncodeString(quickSignupMessage);
		} catch (InformaApiException e) {
			// The exception can only come from the calls before the URL is built, so this path
			// returns an empty string.
			LOG.error("Caught Exception in InformaPaymentServlet-->", e);
		}
		return redirectUrl;
	}

	/**
	 * @param value
	 * @return
	 */
	private static String getUTFEncodeString(String value) {
		LOG.debug("Inside getUTFEncodeString() in EcommerceUtil class");
		String encodedStr = value;
		try {
			// URLEncoder writes spaces as plus signs and encodes a literal plus as %2B, so this
			// replace turns only spaces into %20; for example a b+c becomes a%20b%2Bc.
			encodedStr = URLEncoder.encode(value, "utf-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			LOG.error("UnsupportedEncodingException occured in getUTFEncodeString() in EcommerceUtil", e);
		}
		// If the charset were rejected, the unencoded value would be returned as it was passed in.
		return encodedStr;
	}

	/**
	 * @param resourcePath
	 * @param request
	 * @param paymentDto
	 * @return
	 */
	private static String getErrorMessage(String resourcePath, SlingHttpServletRequest request, PaymentDTO paymentDto) {
		LOG.debug("Inside getErrorMessage() in EcommerceUtil class");
		// A message tied to the reason code wins; the decision-based message is used only when the
		// code lookup yields an empty string.
		String errorMessage = getErrorMessageForCode(resourcePath, request, paymentDto);

		if (StringUtils.isEmpty(errorMessage)) {
			errorMessage = getErrorMessageForDecision(resourcePath, request, paymentDto);
		}
		return errorMessage;

	}

	/**
	 * @param request
	 * @param payemntDto
	 */
	private static void populateCardType(SlingHttpServletRequest request, PaymentDTO payemntDto) {
		LOG.debug("Inside populateCardType() in EcommerceUtil class");
		// Reverses setCardTypeValue, turning the response's card code back into the enum constant
		// name; an unmatched or absent code leaves the card type unset.
		if (null != request.getParameter("req_card_type")) {
			String cardType = request.getParameter("req_card_type");
			if (cardType.equals(InformaEnums.CardType.VISA.cardValue())) {
				payemntDto.setCardType(InformaEnums.CardType.VISA.toString());
			} else if (cardType.equals(InformaEnums.CardType.MC.cardValue())) {
				payemntDto.setCardType(InformaEnums.CardType.MC.toString());
			} else if (cardType.equals(InformaEnums.CardType.AMEX.cardValue())) {
				payemntDto.setCardType(InformaEnums.CardType.AMEX.toString());
			} else if ((cardType.equals(InformaEnums.CardType.DINER.cardValue()))) {
				payemntDto.setCardType(InformaEnums.CardType.DINER.toString());
			} else if ((cardType.equals(InformaEnums.CardType.DISC.cardValue()))) {
				payemntDto.setCardType(InformaEnums.CardType.DISC.toString());
			} else if ((cardType.equals(InformaEnums.CardType.JCB.cardValue()))) {
				payemntDto.setCardType(InformaEnums.CardType.JCB.toString());
			} else if ((cardType.equals(InformaEnums.CardType.SOLO.cardValue()))) {
				payemntDto.setCardType(InformaEnums.CardType.SOLO.toString());
			} else if ((cardType.equals(InformaEnums.CardType.SWITC.cardValue()))) {
				payemntDto.setCardType(InformaEnums.CardType.SWITC.toString());
			}
		}

	}

	/**
	 * @param resourcePath
	 * @param request
	 * @param paymentDto
	 * @return
	 */
	private static String getErrorMessageForCode(String resourcePath, SlingHttpServletRequest request,
			PaymentDTO paymentDto) {

		String message = "";
		LOG.debug("Inside getErrorMessageForCode() in EcommerceUtil class");
		// Reason code is N/A rather than empty when the response had none, so the lookup still
		// runs, for that placeholder value.
		if (!StringUtils.isEmpty(paymentDto.getReasCode())) {

			try {

				ResourceResolver resolver = request.getResourceResolver();
				String errorCode = paymentDto.getReasCode();
				// double quotes inside a JCR-SQL2 string literal are escaped by doubling them
				String query = "SELECT * from [nt:base] AS s where ISDESCENDANTNODE([" + resourcePath
						+ "]) and  s.errorCode=\"" + errorCode.replace("\"", "\"\"") + "\"";
				Iterator<Resource> result = resolver.findResources(query, "JCR-SQL2");
				// Only the first matching node is used; its errorMessage property, or an empty
				// string, becomes the message.
				if (null != result && result.hasNext()) {
					Resource res = result.next();
					ValueMap errorMessages = ResourceUtil.getValueMap(res);
					message = errorMessages.get("errorMessage", "");
				}
			} catch (Exception e) {
				LOG.error("Exception occured while getting error messages for error code", e);
			}

		}
		return message;
	}

	/**
	 * @param resourcePath
	 * @param request
	 * @param paymentDto
	 * @return
	 */
	private static String getErrorMessageForDecision(String resourcePath, SlingHttpServletRequest request,
			PaymentDTO paymentDto) {
		LOG.debug("Inside getErrorMessageForDecision() in EcommerceUtil class");
		// The messages are properties on the resource itself rather than on its descendants.
		Resource res = request.getResourceResolver().getResource(resourcePath);
		ValueMap messages = ResourceUtil.getValueMap(res);
		String message = "";
		// Each of the four non-accepted decisions reads its own property; any other decision, or a
		// missing property, gives an empty message.
		if (StringUtils.equals(paymentDto.getDecision(), InformaEnums.Decision.REVIEW.toString())) {
			message = messages.get("reviewMsg", "");
		} else if (StringUtils.equals(paymentDto.getDecision(), InformaEnums.Decision.DECLINE.toString())) {
			message = messages.get("declinedMsg", "");
		} else if (StringUtils.equals(paymentDto.getDecision(), InformaEnums.Decision.ERROR.toString())) {
			message = messages.get("errorMsg", "");
		} else if (StringUtils.equals(paymentDto.getDecision(), InformaEnums.Decision.CANCEL.toString())) {
			message = messages.get("cancelMsg", "");
		}
		return message;
	}

	private static void getQuicksignupResponce(ProfileService profileService, RegistrationVO registrationVO) {
		// Runs only when the flag is exactly the lowercase string true; any other value skips the
		// profile save and leaves the existing message.
		if(null != registrationVO.getQuickSignupwithInforma() && "true".equals(registrationVO.getQuickSignupwithInforma())) {
			WebProfile webProfile = QuickSignUpUtil.mapQuickSignupDetails(registrationVO);
			ExecutionData executionData = profileService.saveUserProfile(webProfile, registrationVO.getSignInPagePath());
			// The returned message is stored on the RegistrationVO, which registerUser then mails
			// and adds to the redirect URL.
			registrationVO.setQuickSignupMessage(executionData.getMessage());
		}
	}

}
