/*
 * Collects shared constants as interface fields, which are implicitly public, static and final, so
 * callers read them as InformaConstants.NAME or inherit them by implementing the interface. The
 * values cover action names, user messages, status values, preference and address codes, form
 * field and label keys, repository paths, HTTP header values and, in the nested PaymentConstants,
 * payment request field names and values. Every field is a compile-time constant, so the compiler
 * copies each value into the classes that use it. A changed value only reaches those classes once
 * they are recompiled.
 */
package com.talnelia.constants;

public interface InformaConstants {

	/**
	 * Action names are case-sensitive strings, so signUp matches only with the same capital
	 * letter.
	 */
	public static final String LOGIN = "login";
	public static final String SIGNUP = "signUp";
	public static final String INVALIDATE_SESSION = "invalidateSession";
	public static final String FORGOT_CREDENTIALS = "forgotPassword";
	public static final String SUCESS_MESSAGE = "Your Account has been created successfully!, an activation link has been sent to your E-mail account. Please click it to activate your account";
	public static final String DUPLICATE_ACCOUNT_ERROR_MESSAGE = "An account with the same E-mail already exists, please choose another E-mail";
	/**
	 * This value is also defined separately in ErrorCodes. Changing one leaves the other as it is.
	 */
	public static final String DUPLICATE_ACCOUNT_ERROR_CODE = "Stormpath 2001";
	public static final String GETQUESTIONS = "getSecretQuestion";
	public static final String GETSECRETANWSER = "getSecretAnwser";
	public static final String CHANGE_CREDENTIALS = "changePassword";
	public static final String RESET_CREDENTIALS = "resetPassword";
	public static final String RESETCREDENTIALSANDSENDMAIL = "resetPasswordAndSendMail";
	public static final String RESEND_ACTIVATION_MAIL = "resendActivationMail";
	public static final String RESET_PAGE_REDIRECT = "resetPasswordPageRedirect";
	public static final String VERIFYEMAIL = "verifyEmail";
	public static final String STORMPATH_APPID = "YOUR_STORMPATH_APP_ID";
	public static final String STORMPATH_SECRETKEY = "YOUR_STORMPATH_SECRET_KEY";
	/**
	 * Both page constants hold the same content path. INVALID_TOKEN_NODE and LOGIN_PAGE_NODE hold
	 * different node names.
	 */
	public static final String INVALID_TOKEN_PAGE = "/content/informa-poc/jcr:content";
	public static final String LOGIN_PAGE = "/content/informa-poc/jcr:content";
	public static final String INVALID_TOKEN_NODE = "invalidTokenPage";
	public static final String LOGIN_PAGE_NODE = "loginPage";
	public static final String VALIDATE_USER = "validateUser";
	/**
	 * Status values are upper-case text and are compared as exact strings.
	 */
	public static final String UNVERIFIED_STATUS = "UNVERIFIED";
	public static final String ENABLED_STATUS = "ENABLED";
	public static final String SECRET_ANSWER = "secretAnwser";
	public static final String SECRET_QUESTION = "secretQuestion";
	/**
	 * These two are the only int constants here; every other field, including all nested ones, is
	 * a String.
	 */
	public static final int SUCCESS_STATUS_CODE =  0;
	public static final int FAILURE_STATUS_CODE =  -1;
	public static final String PROFILE_ID = "webProfileId";
	public static final String WEB_PROFILE = "webProfile";
	public static final String SERVICE_ERROR = "Service Error";
	public static final String STORMPATH_EXCEPTION="Stormpath Exception";
	
	/**
	 * Each preference has a pair of codes sharing a prefix, one ending _OPTIN for the checked
	 * state and one ending _OPTOUT for the unchecked state.
	 */
	public static final String MARKETING_CHECK = "CR_OPTIN";
	public static final String MARKETING_UNCHECK = "CR_OPTOUT";
	
	public static final String SIMILAR_EVENT_CHECK = "SE_OPTIN";
	public static final String SIMILAR_EVENT_UNCHECK = "SE_OPTOUT";
	
	public static final String THIRD_PARTY_CHECK = "3PS_OPTIN";
	public static final String THIRD_PARTY_UNCHECK = "3PS_OPTOUT";
	
	public static final String CONSTANT_YES="Yes";
	public static final String CONSTANT_NO="No";
	/**
	 * CONSTANT_TRUE and CONSTANT_FALSE equal the text of String.valueOf on a boolean, and
	 * Boolean.parseBoolean reads them back.
	 */
	public static final String CONSTANT_TRUE="true";
	public static final String CONSTANT_FALSE="false";
	
	public static final String PREFERENCE_TYPE_IM = "Implicit";
	public static final String PREFERENCE_TYPE_EX = "Explicit";
	
	/**
	 * A bare algorithm name such as AES, passed to Cipher.getInstance, leaves the mode and padding
	 * to the provider's default.
	 */
	public static final String CRYPTO_ALGO="AES";
	public static final String CHANGE_EMAIL="changeEmail";
	public static final String UPDATE_EMAIL="updateEmail";
	public static final String POPULATE_QUESTION="prepopulateQuestion";
	public static final String CONFIRM_EMAIL_CHANGE = "confirmEmailChange";
	public static final String SUCESS_CHANGE_EMAIL_CONFIRMATION_SENT = "Click on confirmation link sent to your mail for email change!";
	public static final String MAIL_DELIVERY_ERROR= "Error while sending the mail, please try later!";
	public static final String UPDATE_PERSONAL_INFORMATION="updatePersonalInformation";
	public static final String UPDATE_SECURITY_QUESTION="updateSecurityQuestion";
	public static final String SUCESS_EMAIL_CHANGED="Your email is changed successfully!";
	public static final String UPDATE_CREDENTIALS = "updatePassword";
	public static final String SUCESS_UPDATE_CREDENTIALS = "Your password is changed successfully!";
	public static final String UPDATE_COMPANY_INFORMATION="updateCompanyInformation";
	public static final String SUCESS_UPDATE_PERSONAL_INFORMATION = "Your personal information has been updated successfully!";
	public static final String SUCESS_UPDATE_COMPANY_INFORMATION = "Your company information has been updated successfully!";
	public static final String SUCESS_UPDATE_SECURITY_QUESTION = "Security Question  has been updated successfully!";
	public static final String STORMPATH_API_PATH = "https://api.stormpath.com/v1/accounts";
	public static final String AUTHENTICATION_FAILED_ERROR_MESSAGE = "Invalid Credential Entered";
	public static final String SUCCESS_RESEND_LINK="Resend link sent successfully!";
	
	/**
	 * The two CLASS_ values name address classes and the two TYPE_ values address types. The
	 * PHONE_ constants split into types (landline, mobile) and categories (primary, secondary).
	 */
	public static final String CLASS_PERSONAL = "PERSONAL";
	public static final String CLASS_BUSINESS = "BUSINESS";	
	public static final String TYPE_SHIPPING = "AT_SHPNG";
	public static final String TYPE_BILLING = "AT_BLNG";
	public static final String PHONE_TYPE_LANDLINE = "GEN";
	public static final String PHONE_TYPE_MOBILE = "MOBILE";
	public static final String PHONE_CAT_SECONDARY = "PNC_SECND";
	public static final String PHONE_CAT_PRIMARY = "PNC_PRMRY";
	public static final String SUB_EVENT_TYPE_CODE = "SET_EXHB";
	
	/**
	 * Form field keys, paired with the label keys in the next block.
	 */
	public static final String PERSONAL_EMAILADDRESS = "personalEmailAddress";
	public static final String BUSINESS_EMAILADDRESS = "businessEmailAddress";
	public static final String FIRSTNAME = "firstName";
	public static final String SURNAME = "surname";
	public static final String DATEOFBIRTH = "dateOfBirth";
	public static final String PASSPORT_EXPIRATION_DATE = "passportExpiration";
	public static final String PASSPORT_ISSUED_DATE = "passportIssuedDate";
	public static final String PASSPORT_NUMBER = "passportNumber";
	public static final String PASSPORT_PLACE_OF_ISSUE = "passportPlaceOfIssue";
	
	/**
	 * Most label keys are the field key followed by Label, as firstName becomes firstNameLabel.
	 * emailLabel and passportIssueLabel do not follow this rule, so they cannot be built by
	 * joining strings.
	 */
	public static final String FIRSTNAME_LABEL = "firstNameLabel";
	public static final String LASTNAME_LABEL = "surnameLabel";
	public static final String DATEOFBIRTHNAME_LABEL = "dateOfBirthLabel";
	public static final String EMAILNAME_LABEL = "emailLabel";
	public static final String PASSPORT_EXPIRATION_DATE_LABEL = "passportExpirationLabel";
	public static final String PASSPORT_ISSUED_DATE_LABEL = "passportIssueLabel";
	public static final String PASSPORT_NUMBER_LABEL = "passportNumberLabel";
	public static final String PASSPORT_PLACE_OF_ISSUE_LABEL = "passportPlaceOfIssueLabel";
	public static final String SESSION_NO_VALUE = "No_Value";
	public static final String SELECT_EVENT_RELATIONSHIP = "Please Select an Event Relationship";
	
	/**
	 * SUBEVENT_TYPE_CODE holds a key, subEventTypeCode. SUB_EVENT_TYPE_CODE, above, holds a code
	 * value. The names differ by only one underscore.
	 */
	public static final String EVENT_EDITION_CODE = "evntEditionCode";
	public static final String SESSION_CODE = "sessionCode";
	public static final String SUBEVENT_TYPE_CODE = "subEventTypeCode";
	public static final String FORM_TYPE_VISITOR = "Visitor Registration";
	
	/**
	 * Used as a header name and value pair, for example setHeader(CONTENT_TYPE,
	 * APPILICATION_JSON).
	 */
	public static final String CONTENT_TYPE="Content-Type";
	public static final String APPILICATION_JSON="application/json";
	public static final String WEB_PROFILE_ID="webProfileID";
	public static final String MC_ID = "mcID";
	public static final String MDM_ID ="mdmID";
	
	/**
	 * CACHE_CONTROL and NO_CACHE form a header pair. UTF_8 is a charset name that Charset.forName
	 * accepts.
	 */
	public static final String CACHE_CONTROL = "Cache-Control";
	public static final String NO_CACHE = "no-cache";
	public static final String UTF_8 = "UTF-8";
	public static final String ACTION = "action";
	public static final String UPDATE_PROFILE ="updateProfile";
	
	public static final String EMAIL_TO_APPROVER_NODE ="node1";
	public static final String EMAIL_TO_AUTHOR_NODE="node6";
	public static final String REVIEWERS_GROUP="reviewersGroup";
	/**
	 * HTML_EXTENSION includes the leading dot, so it is appended directly: a path plus it gives
	 * path.html. NOTIFICATION_URL starts with a slash so that it can follow a path.
	 */
	public static final String HTML_EXTENSION=".html";
	public static final String NOTIFICATION_URL ="/notifications";

	public static final String ACCOUNT_INFORMATION = "accountinformation";
	public static final String PERSONAL_INFORMATION = "personalinformation";
	public static final String CHANGE_SECURITY_ANSWER = "changesecurityanswer";
	/**
	 * These paths end in /jcr:content because in JCR a file node keeps its data in that child
	 * node, under the .json file node.
	 */
	public static final String NATIONALITIES_JSON_URL = "/content/data/informa/masterdata/nationalityMasterData.json/jcr:content";
	public static final String GENDER_JSON_URL = "/content/data/informa/masterdata/genderMasterData.json/jcr:content";
	public static final String COUNTRIES_JSON_URL = "/content/data/informa/masterdata/countriesMasterData.json/jcr:content";
	public static final String SECRET_QUESTIONS_JSON_URL = "/content/data/informa/masterdata/securityQuestionsData.json/jcr:content";
	public static final String USEREXISTS = "userExists";
	public static final String REGISTER_CLIENT_ID = "client_id";
	public static final String REGISTER_CLIENT_SECRET = "client_secret";

	
	/**
	 * The nested interface is implicitly public and static and is reached as
	 * InformaConstants.PaymentConstants. Its PROFILE_ID (profileId) hides the outer PROFILE_ID
	 * (webProfileId) inside it and in classes that implement it.
	 */
	interface PaymentConstants{
		
		public static final String ACCESSKEY = "acessKey";
		public static final String ACCOUNT = "account";
		public static final String PROFILE_ID = "profileId";
		public static final String SHARED_SECRET = "sharedsecret";
		public static final String PROCESSING_ACCOUNT = "processingaccount";
		public static final String STATUS = "status";
		public static final String MIME_TEXT_XML = "text/xml";
		public static final String GETMETHOD = "GETACCOUNTSA";
		/**
		 * Fixed request values held as strings, so AMOUNT is sent as the text written here.
		 */
		public static final String CURRENCY = "USD";
		public static final String AMOUNT = "1350";
		public static final String CARDTYPE = "VISA";
		public static final String LOCALE = "en";
		/**
		 * This has the same value as TrasactionTypes.SALE_CREATE_PAYMENT_TOKEN, a comma-separated
		 * list of two transaction types.
		 */
		public static final String TRANSACTION_TYPE ="sale,create_payment_token";
		public static final String DECESION_ACCEPT = "ACCEPT";
		public static final String DECESION_CANCEL = "CANCEL";
		/**
		 * The value starts with a dot, so appending it to a page path adds a selector and the html
		 * extension.
		 */
		public static final String PAYMENT_SELECTOR_STRING = ".payment.html" ;
		public static final String POST_ACTION_URL = "postUrl";
		
		public static final String VISA = "VISA";
		public static final String SAVEMETHOD="SAVE";

		/**
		 * The _FIELD constants hold request parameter names in lower case with underscores. Each
		 * name in the signed and unsigned lists below equals one of them.
		 */
		public static final String ACCESSKEY_FIELD = "access_key";
		public static final String PROFILE_ID_FIELD = "profile_id";
		public static final String TRANSACTION_UUID_FIELD = "transaction_uuid";
		public static final String SIGNED_DATE_TIME_FIELD = "signed_date_time";
		public static final String LOCALE_FIELD = "locale";
		public static final String TRANSACTION_TYPE_FIELD = "transaction_type";
		public static final String REFERENCE_NUMBER_FIELD= "reference_number";
		public static final String AMOUNT_FIELD = "amount";
		public static final String CARD_TYPE_FIELD = "card_type";
		public static final String CURRENCY_FIELD = "currency";
		public static final String OVERRIDE_CUSTOM_RECEIPT_PAGE_FIELD = "override_custom_receipt_page";
		public static final String OVERRIDE_CUSTOM_CANCEL_PAGE_FIELD = "override_custom_cancel_page";
		public static final String MERCHANT_DEFINED_DATA1_FIELD = "merchant_defined_data1";
		public static final String MERCHANT_DEFINED_DATA2_FIELD = "merchant_defined_data2";
		public static final String MERCHANT_DEFINED_DATA3_FIELD = "merchant_defined_data3";
		public static final String MERCHANT_DEFINED_DATA4_FIELD = "merchant_defined_data4";
		public static final String MERCHANT_DEFINED_DATA5_FIELD = "merchant_defined_data5";
		public static final String MERCHANT_DEFINED_DATA6_FIELD = "merchant_defined_data6";
		public static final String MERCHANT_DEFINED_DATA7_FIELD = "merchant_defined_data7";
		public static final String MERCHANT_DEFINED_DATA8_FIELD = "merchant_defined_data8";
		public static final String BILL_TO_FORENAME_FIELD = "bill_to_forename";
		public static final String BILL_TO_SURNAME_FIELD = "bill_to_surname";
		public static final String BILL_TO_ADDRESS_LINE1_FIELD = "bill_to_address_line1";
		public static final String BILL_TO_ADDRESS_CITY_FIELD = "bill_to_address_city";
		public static final String BILL_TO_ADDRESS_STATE_FIELD = "bill_to_address_state";
		public static final String BILL_TO_ADDRESS_POSTAL_CODE_FIELD = "bill_to_address_postal_code";
		public static final String BILL_TO_ADDRESS_COUNTRY_FIELD = "bill_to_address_country";
		public static final String BILL_TO_PHONE_FIELD = "bill_to_phone";
		public static final String BILL_TO_EMAIL_FIELD = "bill_to_email";
		public static final String UNSIGNED_FIELD_NAMES_FIELD = "unsigned_field_names";
		public static final String SIGNED_FIELD_NAMES_FIELD = "signed_field_names";
		
		public static final String SIGNATURE = "signature";
		
		public static final String UNSIGNED_FIELD_NAMES_VALUE ="bill_to_phone";
		/**
		 * A comma-separated list of 22 field names, which includes signed_field_names and
		 * unsigned_field_names themselves. bill_to_phone is only in the unsigned list, and the
		 * merchant_defined_data fields are in neither list. A new field has to be added to exactly
		 * one list by hand.
		 */
		public static final String SIGNED_FIELD_NAMES_VALUE ="access_key,profile_id,transaction_uuid,signed_date_time,locale,transaction_type,reference_number,amount,currency,override_custom_receipt_page,override_custom_cancel_page,card_type,bill_to_forename,bill_to_surname,bill_to_address_line1,bill_to_address_city,bill_to_address_state,bill_to_address_postal_code,bill_to_address_country,bill_to_email,unsigned_field_names,signed_field_names"; 
		/**
		 * Fixed text for fields that have no value.
		 */
		public static final String NOT_APPLICABLE = "N/A";
		public static final String PAYMENT_SERVLET_URL = "/content/data/informa/servlet/informapayment";
		
		/**
		 * Also implicitly public and static, and reached through both enclosing interfaces.
		 */
		interface TrasactionTypes{
			public static final String SALE_CREATE_PAYMENT_TOKEN = "sale,create_payment_token";
		}
	}
}
