/*
 * Manages user accounts in Stormpath through its Java SDK, covering registration, login, email
 * verification, password reset and change, secret questions and profile updates. Activation reads
 * the OSGi configuration, unprotects the secret and encryption keys with CryptoSupport, hands the
 * encryption key to CommonUtils and caches the application whose name matches appName. Every
 * account operation except validateUser builds its own ApiKey and Client from appId and secretKey.
 * validateUser and saveCredentialsOnStormPath use the cached globalApplication instead, so they
 * depend on activation having got that far. Secret answers are stored encrypted and hex-encoded in
 * account custom data, and validateAnswer reverses that encoding to compare.
 */
package com.talnelia.dao.impl;

import com.adobe.granite.crypto.CryptoException;
import com.adobe.granite.crypto.CryptoSupport;
import com.talnelia.components.commons.model.ExecutionData;
import com.talnelia.constants.ErrorCodes;
import com.talnelia.constants.InformaConstants;
import com.talnelia.dao.StormPathDao;
import com.talnelia.dto.webprofile.WebProfile;
import com.talnelia.exception.BusinessException;
import com.talnelia.exception.InformaApiException;
import com.talnelia.models.webprofile.ProfileVO;
import com.talnelia.models.webprofile.Visitor;
import com.talnelia.util.CommonUtils;
import com.talnelia.util.CommonUtils.EXECUTION_STATUS;
import com.stormpath.sdk.account.Account;
import com.stormpath.sdk.account.AccountCriteria;
import com.stormpath.sdk.account.AccountList;
import com.stormpath.sdk.account.Accounts;
import com.stormpath.sdk.account.PasswordResetToken;
import com.stormpath.sdk.account.VerificationEmailRequest;
import com.stormpath.sdk.api.ApiKey;
import com.stormpath.sdk.api.ApiKeys;
import com.stormpath.sdk.application.Application;
import com.stormpath.sdk.application.ApplicationList;
import com.stormpath.sdk.application.Applications;
import com.stormpath.sdk.authc.AuthenticationRequest;
import com.stormpath.sdk.authc.AuthenticationResult;
import com.stormpath.sdk.authc.UsernamePasswordRequests;
import com.stormpath.sdk.client.Client;
import com.stormpath.sdk.client.Clients;
import com.stormpath.sdk.directory.CustomData;
import com.stormpath.sdk.resource.ResourceException;
import com.stormpath.sdk.tenant.Tenant;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Map;

import org.apache.felix.scr.annotations.Activate;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.PropertyUnbounded;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.commons.osgi.PropertiesUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class Rendering the Business logic for the Login/Registration User
 * 
 */

@Component(label = "Informa-GE StormPathDAOImpl", description = "StormPath Service that handles the User and Login functionalities", metatype = true)
@Service(StormPathDao.class)
public class StormPathDaoImpl implements StormPathDao {

	protected final Logger log = LoggerFactory.getLogger(getClass());

	/**
	 * Filled by readProperties from the component configuration; secretKey holds the unprotected
	 * value after activation when it was configured in protected form.
	 */
	private String appId = "";
	private String secretKey = "";
	private String appName = "";

	/**
	 * Used only in readProperties to unprotect configured values, and managed through
	 * bindCryptoSupport and unbindCryptoSupport.
	 */
	@Reference
	private CryptoSupport cryptoSupport;
	
	/**
	 * These constants are the configuration keys that readProperties looks up in the activation
	 * properties map.
	 */
	@Property(unbounded = PropertyUnbounded.DEFAULT, label = "App Id", description = "StormPath App Id")
	private static final String APP_ID = "appId";
	
	@Property(unbounded = PropertyUnbounded.DEFAULT, label = "Secret Key", description = "StormPath Secret Key")
	private static final String SECRET_KEY = "secretKey";
	
	@Property(unbounded = PropertyUnbounded.DEFAULT, label = "App Name", description = "StormPath App Name")
	private static final String APP_NAME = "appName";

	/**
	 * The encryption key is not kept in a field; readProperties passes its bytes to CommonUtils,
	 * which the secret-answer encrypt and decrypt calls in this class go through afterwards.
	 */
	@Property(unbounded = PropertyUnbounded.DEFAULT, label = "Encryption Key", description = "Key of the secret answers and the email change links, 16 characters")
	private static final String ENCRYPTION_KEY = "encryptionKey";

	/**
	 * Set once in readProperties and left null when that method's try block stops before the
	 * lookup, for example on a CryptoException or ResourceException; validateUser checks it for
	 * null.
	 */
	private Application globalApplication;

	/**
	 * SignUp method that handles User registration
	 */
	@Override
	public String signUp(Visitor visitor) {
		// Builds a fresh client, finds the application by name and creates an account from the
		// visitor, returning a user-facing message string rather than throwing on a creation
		// failure.
		log.debug("<----StormPathDaoImpl::signUp---->");

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();
		// Creating client based on the API key
		Client client = Clients.builder().setApiKey(apiKey).build();
		Tenant tenant = client.getCurrentTenant();
		ApplicationList applications = tenant
				.getApplications(Applications.where(Applications.name().eqIgnoreCase(appName)));
		// Takes the first application whose name equals appName ignoring case; with no match,
		// Iterator.next throws NoSuchElementException, which reaches the caller because this
		// lookup sits outside the try.
		Application application = applications.iterator().next();

		// Creating Account
		Account account = client.instantiate(Account.class);
		account.setGivenName(visitor.getFirstName());
		account.setSurname(visitor.getLastName());
		// The email doubles as the username, so logging in with either field uses the same value.
		account.setUsername(visitor.getEmail());

		// Setting props
		account.setEmail(visitor.getEmail());
		account.setPassword(visitor.getPassword());
		CustomData customData = account.getCustomData();
		// Business line and address have no standard account field, so they travel in the
		// account's custom data map and are saved along with createAccount.
		customData.put("businessLine", visitor.getBuisinessLine());
		customData.put("address", visitor.getAddress());
		try {
			application.createAccount(account);
		} catch (Exception ex) {
			log.error("<----StormPathDaoImpl:try:signUp---->", ex);
			String message = ex.getMessage();
			// A duplicate email is recognised by searching the exception message for the
			// duplicate-account error code, not by the exception type.
			if (message.contains(ErrorCodes.DUPLICATE_ACCOUNT_ERROR_CODE)) {
				return "An account with the same E-mail already exists, please choose another E-mail";
			}
			// Keeps the text after the first ": ", e.g. "Error: Password too short" becomes
			// "Password too short"; with no ": " present, indexOf gives -1, so +2 yields 1 and
			// only the first character is dropped.
			message = message.substring(message.indexOf(": ") + 2, message.length());
			return message;

		}
		log.debug("<----StormPathDaoImpl::signUp visitor---->");
		return "Your Account has been created successfully!, an activation link has been sent to your E-mail account. Please click it to activate your account";
	}

	/**
	 * activate method that triggers while activating the bundle
	 * 
	 * @param properties
	 */

	@Activate
	protected void activate(Map<String, Object> properties) {
		// Runs when the component is activated; all configuration loading and the application
		// lookup happen in readProperties.
		log.debug("<----StormPathDaoImpl::activate---->");
		readProperties(properties);
		log.debug("<----StormPathDaoImpl::activate--->");
	}

	/**
	 * readProperties method that is used to initialize properties from the component configuration
	 * 
	 * @param properties
	 */
	protected void readProperties(Map<String, Object> properties) {
		
		log.debug("<----StormPathDaoImpl::readProperties---->");
		// A missing property becomes the given default instead of null, so the fields below are
		// never null after this point.
		appId = PropertiesUtil.toString(properties.get(APP_ID),"");	
		secretKey = PropertiesUtil.toString(properties.get(SECRET_KEY),"");		
		appName = PropertiesUtil.toString(properties.get(APP_NAME),"");
		String encryptionKey = PropertiesUtil.toString(properties.get(ENCRYPTION_KEY),"");

		try {

			// Decrypting the keys that are given protected
			if (cryptoSupport.isProtected(secretKey)) {
				secretKey = cryptoSupport.unprotect(secretKey);
			}
			if (cryptoSupport.isProtected(encryptionKey)) {
				encryptionKey = cryptoSupport.unprotect(encryptionKey);
			}
			// getBytes uses the platform default charset, so the key length in bytes matches the
			// character count only for single-byte characters.
			CommonUtils.setKeyValue(encryptionKey.getBytes());

			// Building client with the app id and decrypted secret key
			ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();
			Client client = Clients.builder().setApiKey(apiKey).build();
			Tenant tenant = client.getCurrentTenant();
			ApplicationList applications = tenant
					.getApplications(Applications.where(Applications.name().eqIgnoreCase(appName)));
			// Cached so validateUser and saveCredentialsOnStormPath skip the tenant and
			// application lookup on each call.
			globalApplication = applications.iterator().next();
		} catch (CryptoException ex) {
			log.error("Crypto Exception ", ex);
		} catch (ResourceException ex) {
			log.error("<----StormPathDaoImpl::readProperties--->"+"Stormpath connection failed exception" + ex);
		}

		log.debug("<----StormPathDaoImpl::readProperties--->");
	}

	/**
	 * emailVeify method that handles email verification
	 */
	@Override
	public boolean emailVeify(String token) {
		// Returns true only when Stormpath resolves the verification token to an account; any
		// exception, such as an unknown or used token, is logged at debug level and yields false.
		log.debug("<---StormPathDaoImpl::readProperties---->");
		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client based on secretKey,apiKeyId
		Client client = Clients.builder().setApiKey(apiKey).build();

		// Get the current tenant
		Tenant tenant = client.getCurrentTenant();

		try {
			// Save email validation information for an Account tied to the specified token
			// email link
			Account account = tenant.verifyAccountEmail(token);
			log.debug("<--StormPathDaoImpl::readProperties---->");
			if (account != null) {
				return true;
			}
		} catch (Exception ex) {
			log.debug("<----StormPathDaoImpl::readProperties >", ex);
			return false;
		}
		return false;
	}

	/**
	 * validateUser method that that takes username and password from login form and
	 * authenticate the user
	 */
	@Override
	public Visitor validateUser(String email, String password) throws InformaApiException, BusinessException {

		// Authenticates against the cached application and returns a Visitor whose filled fields
		// tell the caller the outcome: only accountStatus for unverified accounts, nothing for a
		// null account, and the full profile on success.
		Visitor visitor = new Visitor();
		try {

			// Specifying a String value
			AccountCriteria criteria = Accounts.where(Accounts.email().eqIgnoreCase(email));
			Application application = globalApplication;
			if (application == null) {
				// Without a cached application no Stormpath call is attempted; the
				// connection-failed error code lets callers tell this apart from bad credentials.
				throw new InformaApiException("StormPath Connection Failed Exception", new Exception(), ErrorCodes.STORMPATH_CONNECTION_FAILED_EXCEPTION);
			}

			// Get the getAccounts
			AccountList accounts = application.getAccounts(criteria);

			// Iterating AccountList
			String status = null;
			// The loop keeps the status of the last matching account; with no match, status stays
			// null and the code goes on to authentication.
			for (Account acc : accounts) {
				status = acc.getStatus().toString();
			}
			// An unverified account is returned before the password is checked, so its visitor
			// carries only the status and no profile data.
			if ("UNVERIFIED".equals(status)) {
				visitor.setAccountStatus(status);
				return visitor;
			}
			AuthenticationRequest request = UsernamePasswordRequests.builder().setUsernameOrEmail(email)
					.setPassword(password).build();
			// Wrong credentials raise a ResourceException here, which lands in
			// handleLoginException below.
			AuthenticationResult result = application.authenticateAccount(request);
			Account account = result.getAccount();
			if (account == null) {
				return visitor;
			}

			CustomData customData = account.getCustomData();
			String secretQuestion = (String) customData.get("secretQuestion");
			visitor.setSecretQuestion(secretQuestion);
			visitor.setAccountStatus(status);
			// The web profile id is the last path segment of the account href; see
			// getWebProfileId.
			visitor.setWebProfileID(getWebProfileId(account.getHref()));
			visitor.setFirstName(account.getGivenName());
			visitor.setLastName(account.getSurname());
			visitor.setEmail(account.getEmail());
		} catch (ResourceException ex) {
			// handleLoginException always throws, so the return below is reached only when no
			// ResourceException occurred.
			handleLoginException(ex);
		}
		return visitor;
	}

	/**
	 * handleLoginException method that handles the error messages
	 */
	
	public void handleLoginException(ResourceException ex) throws InformaApiException {

		// The numeric Stormpath code is compared as a string with the constant; both branches
		// throw, with the code passed on as a string so callers can branch on it.
		if (String.valueOf(ex.getCode()).equals(ErrorCodes.AUTHENTICATION_FAILED_ERROR_CODE)) {
			throw new InformaApiException("Invalid Credential Entered", ex, Integer.toString(ex.getCode()));
		} else {
			throw new InformaApiException("Stormpath Exception", ex,Integer.toString(ex.getCode()));
		}
	}

	/**
	 * Records resetPath in the custom data of every account matching the email, saving each one,
	 * and only then asks Stormpath to send the reset email. Any failure in the try returns false,
	 * but the tenant and application listing run before it.
	 */
	@Override
	public boolean sendForgetPasswordMail(String email, String resetPath) {

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();
		Tenant tenant = client.getCurrentTenant();
		ApplicationList applications = tenant.getApplications(Applications.where(Applications.name().eqIgnoreCase(appName)));
		try {
			Application application = applications.iterator().next();
			AccountCriteria criteria = Accounts.where(Accounts.email().eqIgnoreCase(email));
			AccountList accounts = application.getAccounts(criteria);
			for (Account account : accounts) {
				CustomData customData = account.getCustomData();
				customData.put("resetPath", resetPath);
				customData.save();

			}
			// Sent after the custom data save, so the reset path is already stored on the account
			// when the emailed link is followed.
			PasswordResetToken passwordResetToken = application.sendPasswordResetEmail(email);
			passwordResetToken.getAccount();
			return true;

		} catch (Exception e) {
			log.error("Exception <-- StormPathDaoImpl::sendForgetPasswordMail --> ", e);
			return false;
		}

	}

	/**
	 * sendForgetPasswordSuccessMail method that verifies the reset token and sets the new password
	 */
	@Override
	public boolean sendForgetPasswordSuccessMail(String token, String newpassword) {

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();
		// Verifies the reset token before using it; a bad or expired token fails at the first
		// call, both calls' failures end in false, and the application lookup above the try can
		// still throw.
		Tenant tenant = client.getCurrentTenant();
		ApplicationList applications = tenant.getApplications(Applications.where(Applications.name().eqIgnoreCase(appName)));
		Application application = applications.iterator().next();
		try {
			application.verifyPasswordResetToken(token);
			application.resetPassword(token, newpassword);
			return true;
		} catch (Exception e) {
			log.error("Exception <-- StormPathDaoImpl::sendForgetPasswordSuccessMail -->", e);
			return false;
		}

	}

	/**
	 * updatePassword method that update password
	 */
	@Override
	public boolean updatePassword(String email, String password, String newPassword) {

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();
		// Changes the password only after authenticating with the current one; it returns true
		// whenever no ResourceException occurs, including when authentication yields no account,
		// and other exception types propagate.
		Tenant tenant = client.getCurrentTenant();
		ApplicationList applications = tenant.getApplications(Applications.where(Applications.name().eqIgnoreCase(appName)));
		Application application = applications.iterator().next();
		Account account = null;
		AuthenticationRequest request = UsernamePasswordRequests.builder().setUsernameOrEmail(email)
				.setPassword(password).build();

		try {
			// Authenticate the account
			account = application.authenticateAccount(request).getAccount();
			if (account != null) {

				account.setPassword(newPassword);
				account.save();
			}
			return true;
		} catch (ResourceException ex) {
			log.error("ResourceException <-- StormPathDaoImpl::updatePassword -->", ex);
			return false;
		}

	}

	/**
	 * resetPassword method that rest the password
	 */
	@Override
	public boolean resetPassword(String email, String newPassword) {
		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();
		Tenant tenant = client.getCurrentTenant();
		ApplicationList applications = tenant.getApplications(Applications.where(Applications.name().eqIgnoreCase(appName)));
		// Sets the new password on every account matching the email without checking the old one,
		// and returns true even when no account matches.
		try {
			Application application = applications.iterator().next();
			AccountCriteria criteria = Accounts.where(Accounts.email().eqIgnoreCase(email));
			AccountList accounts = application.getAccounts(criteria);
			for (Account account : accounts) {
				account.setPassword(newPassword);
				account.save();
			}
			return true;
		} catch (Exception e) {
			log.error("Exception <-- StormPathDaoImpl::resetPassword --> ", e);
			return false;
		}

	}

	/**
	 * validateAnswer method that validate secrete question and answer
	 */
	@Override
	public boolean validateAnswer(String email, String answer) {

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();
		Tenant tenant = client.getCurrentTenant();
		// Keeps its initial value when no matching account carries a stored answer; otherwise the
		// last such account's value wins.
		String secretAnwserRetrieved = "";
		ApplicationList applications = tenant.getApplications(Applications.where(Applications.name().eqIgnoreCase(appName)));
		try {
			Application application = applications.iterator().next();
			AccountCriteria criteria = Accounts.where(Accounts.email().eqIgnoreCase(email));
			AccountList accounts = application.getAccounts(criteria);
			for (Account account : accounts) {
				// The key spelling must match exactly what saveCredentialsOnStormPath and
				// changeSecurityQuestion store.
				if (account.getCustomData().get("secretAnwser") != null) {

					secretAnwserRetrieved = account.getCustomData().get("secretAnwser").toString();

				}
			}
			// Reverses the storage encoding: the hex text goes back to bytes, then decryptText
			// restores the plain answer.
			byte[] byteanswer =  CommonUtils.toByteArray(secretAnwserRetrieved);
			

			String decryptedAnswer = CommonUtils.decryptText(byteanswer);
			

			// The comparison is exact and case-sensitive; any exception during lookup or
			// decryption is logged and the method returns false.
			if (decryptedAnswer.equals(answer)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			log.error("Exception <-- StormPathDaoImpl::validateAnswer --> ", e);

		}
		return false;

	}

	/**
	 * validateUserAndQuestion method that looks up the user's secret question
	 */
	@Override
	public Visitor validateUserAndQuestion(String email) {

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();
		// Reports through the visitor's status field: SUCCESS with the question for the first
		// matching account that has one, otherwise FAILURE.
		Visitor visitor = new Visitor();
		Tenant tenant = client.getCurrentTenant();
		ApplicationList applications = tenant.getApplications(Applications.where(Applications.name().eqIgnoreCase(appName)));
		try {
			Application application = applications.iterator().next();
			AccountCriteria criteria = Accounts.where(Accounts.email().eqIgnoreCase(email));
			AccountList accounts = application.getAccounts(criteria);
			for (Account account : accounts) {
				// Set before the question check, so a FAILURE visitor still carries the email when
				// an account matched but had no question.
				visitor.setEmail(email);
				if (account.getCustomData().get("secretQuestion") != null) {
					String questionString = account.getCustomData().get("secretQuestion").toString();
					visitor.setSecretQuestion(questionString);
					visitor.setStatus(InformaConstants.SUCCESS_STATUS_CODE);
					return visitor;
				}

			}
		} catch (Exception e) {
			log.error("Exception <-- StormPathDaoImpl::validateUserAndQuestion --> ", e);

		}

		visitor.setStatus(InformaConstants.FAILURE_STATUS_CODE);
		return visitor;
	}

	/**
	 * validateUserByEmail method that validate user by email id
	 */
	@Override
	public Visitor validateUserByEmail(String email) {
		// Searches all accounts visible to the client, not just the configured application, and
		// leaves the visitor empty when nothing matches.
		Visitor visitor = new Visitor();

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();

		AccountList accountList = client.getAccounts(Accounts.where(Accounts.email().eqIgnoreCase(email)));

		if (accountList.getSize() != 0) {
			// With several matches, the last account's profile id and question overwrite earlier
			// ones.
			for (Account account : accountList) {

				visitor.setWebProfileID(getWebProfileId(account.getHref()));
				visitor.setSecretQuestion((String) account.getCustomData().get("secretQuestion"));

			}
		}
		return visitor;
	}

	/**
	 * Returns everything after the last '/', e.g. "a/b/xyz" gives "xyz"; with no '/', lastIndexOf
	 * is -1 and the whole string comes back.
	 */
	private String getWebProfileId(String accountHref) {
		return accountHref.substring(accountHref.lastIndexOf('/') + 1, accountHref.length());
	}

	/**
	 * saveCredentialsOnStormPath method that saves the user's credentials on
	 * Stormpath
	 */
	@Override
	public ExecutionData saveCredentialsOnStormPath(WebProfile webProfile, String loginPath) {
		// Creates the account through the cached application and reports the outcome in
		// ExecutionData status, code and message; on success it also writes the new profile id
		// into webProfile.
		log.debug("<----StormPathDaoImpl::saveCredentialsOnStormPath---->");
		ExecutionData executionData = new ExecutionData();

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();

		// Creating Account
		Account account = client.instantiate(Account.class);
		account.setGivenName(webProfile.getFirstName());
		account.setSurname(webProfile.getSurname());
		// The personal web address serves as both username and email, as in signUp.
		account.setUsername(webProfile.getWebAddressPersonal());

		// Setting props
		account.setEmail(webProfile.getWebAddressPersonal());

		String password = webProfile.getPassword();
		// Without a password a random one is generated; the email is verified as for any account
		if (password == null || password.isEmpty()) {
			String firstName = webProfile.getFirstName();
			SecureRandom rand = new SecureRandom();
			// n falls between 1 and 10000 inclusive, since nextInt(10000) yields 0 to 9999.
			int n = rand.nextInt(10000) + 1;
			if (firstName.length() >= 3)
				firstName = firstName.subSequence(0, 3).toString();
			// For a first name "Anna", the prefix becomes "Ann", giving "InformaAnn" plus n plus
			// 130 random bits in base 32 (up to 26 digits); names shorter than three characters
			// are used whole.
			password = "Informa" + firstName + String.valueOf(n) + new BigInteger(130, rand).toString(32);
		}
		account.setPassword(password);

		try {
			CustomData customData = account.getCustomData();
			// The answer is encrypted, then hex-encoded so it fits a custom data string;
			// validateAnswer undoes both steps.
			String secretAns = CommonUtils.bytesToHex(CommonUtils.encryptText(webProfile.getSecurityAnswer()));
			customData.put("secretQuestion", webProfile.getSecurityQuestion());
			customData.put("secretAnwser", secretAns);
			// loginPath is kept on the account alongside the secret question and encrypted answer.
			customData.put("loginPath", loginPath);

			// Enabling the registration workflow lets Stormpath run its verification steps for the
			// new account, which is what the success message's activation link refers to.
			globalApplication.createAccount(Accounts.newCreateRequestFor(account).setRegistrationWorkflowEnabled(true).build());
			// The href is read after createAccount, once Stormpath has assigned the account its
			// address.
			webProfile.setWebProfileId(getWebProfileId(account.getHref()));
			executionData.setStatus(EXECUTION_STATUS.SUCCESS.getArgumentName());

			executionData.setMessage(
					"Your Account has been created successfully!, an activation link has been sent to your E-mail account. Please click it to activate your account");
		} catch (Exception ex) {
			log.error("<----StormPathDaoImpl::signUp saveCredentialsOnStormPath---->", ex);
			String message = ex.getMessage();
			// Unlike signUp, a null message is checked for first; a duplicate gets its own error
			// code so callers can tell it apart from other Stormpath failures.
			if (null != message && message.contains(ErrorCodes.DUPLICATE_ACCOUNT_ERROR_CODE)) {
				executionData.setStatus(EXECUTION_STATUS.FAILURE.getArgumentName());
				executionData.setCode(ErrorCodes.DUPLICATE_ERROR_CODE);
				executionData.setMessage("An account with the same E-mail already exists, please choose another E-mail");
				return executionData;
			} else {
				executionData.setStatus(EXECUTION_STATUS.FAILURE.getArgumentName());
				// A null message falls back to the exception's toString; otherwise the same "text
				// after the first ': '" trimming as in signUp applies.
				message = null == message ? ex.toString() : message.substring(message.indexOf(": ") + 2, message.length());
				executionData.setCode(ErrorCodes.STORMPATH_ERROR_CODE);
				executionData.setMessage(message);
				return executionData;
			}

		}
		log.debug("<----StormPathDaoImpl::saveCredentialsOnStormPath---->");
		return executionData;
	}

	/**
	 * checkUserExists method that check whether user is exists or not
	 */
	@Override
	public ExecutionData checkUserExists(String emailId) {

		log.debug("<----StormPathDaoImpl::checkUserExists---->");
		ExecutionData executionData = new ExecutionData();

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();

		// Searches all accounts visible to the client, so an email taken in any application counts
		// as existing.
		AccountList accountList = client.getAccounts(Accounts.where(Accounts.email().eqIgnoreCase(emailId)));

		// Any match gives FAILURE with code "2002" and the duplicate message; no match gives
		// SUCCESS with no code or message.
		if (accountList.getSize() != 0) {
			executionData.setCode("2002");
			executionData.setStatus(EXECUTION_STATUS.FAILURE.getArgumentName());
			executionData.setMessage("An account with the same E-mail already exists, please choose another E-mail");

		} else {
			executionData.setStatus(EXECUTION_STATUS.SUCCESS.getArgumentName());

		}
		log.debug("<----StormPathDaoImpl::checkUserExists--->");
		return executionData;
	}

	/**
	 * updatePersonalInformation method that update first name and last name of user
	 */
	@Override
	public ExecutionData updatePersonalInformation(WebProfile webProfile) {
		log.debug("<----StormPathDaoImpl::updatePersonalInformation---->");

		ExecutionData executionData = new ExecutionData();

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();

		// Rebuilds the account href from the fixed accounts base address and the stored web
		// profile id, the inverse of getWebProfileId.
		String strompathUri = "https://api.stormpath.com/v1/accounts".concat("/").concat(webProfile.getWebProfileId());

		Account account = client.getResource(strompathUri, Account.class);

		account.setGivenName(webProfile.getFirstName());
		account.setSurname(webProfile.getSurname());
		try {
			// Only the save is guarded; a failure's raw exception message is returned as the
			// user-facing message.
			account.save();
			executionData.setStatus(EXECUTION_STATUS.SUCCESS.getArgumentName());
			executionData.setMessage("Your personal information has been updated successfully!");
		} catch (Exception ex) {
			log.error("<----StormPathDaoImpl::updatePersonalInformation exception---->", ex);
			String message = ex.getMessage();
			executionData.setStatus(EXECUTION_STATUS.FAILURE.getArgumentName());
			executionData.setMessage(message);
		}
		log.debug("<----StormPathDaoImpl::updatePersonalInformation END--->");
		return executionData;
	}

	/**
	 * emailChange method that change the user email 
	 */
	@Override
	public ExecutionData emailChange(WebProfile webProfile) {
		log.debug("<----StormPathDaoImpl::emailChange---->");
		ExecutionData executionData = new ExecutionData();

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();
		Tenant tenant = client.getCurrentTenant();
		ApplicationList applications = tenant.getApplications(Applications.where(Applications.name().eqIgnoreCase(appName)));
		// Changing the email first re-authenticates with the current address and password; only
		// then are username and email both replaced and saved.
		Application application = applications.iterator().next();

		AuthenticationResult result = null;
		AuthenticationRequest request = UsernamePasswordRequests.builder()
				.setUsernameOrEmail(webProfile.getWebAddressPersonal()).setPassword(webProfile.getPassword()).build();

		try {

			// Authenticate the account
			result = application.authenticateAccount(request);
			// Now that we've authenticated the user, we can get an Account object
			Account account = result.getAccount();
			account.setUsername(webProfile.getNewEmail());
			account.setEmail(webProfile.getNewEmail());
			// The profile id is written back to webProfile before the save, so it is set even when
			// the save later fails.
			webProfile.setWebProfileId(getWebProfileId(account.getHref()));
			account.save();
			executionData.setStatus(EXECUTION_STATUS.SUCCESS.getArgumentName());
			executionData.setMessage("Your email is changed successfully!");
		} catch (Exception ex) {
			String message = ex.getMessage();
			log.error("<----StormPathDaoImpl::emailChange exception---->" + ex);
			// Failed authentication is recognised by the error code inside the exception message
			// and mapped to a fixed message and code.
			if (message.contains(ErrorCodes.AUTHENTICATION_FAILED_ERROR_CODE)) {
				executionData.setStatus(EXECUTION_STATUS.FAILURE.getArgumentName());
				executionData.setCode(ErrorCodes.AUTHENTICATION_FAILED_ERROR_CODE);
				executionData.setMessage("Invalid Credential Entered");
				return executionData;
			} else {
				executionData.setStatus(EXECUTION_STATUS.FAILURE.getArgumentName());
				executionData.setMessage(message);
			}
		}
		log.debug("<----StormPathDaoImpl::emailChange END---->");
		return executionData;
	}

	@Override
	public ExecutionData changeSecurityQuestion(ProfileVO profile) {

		log.debug("<----StormPathDaoImpl::changeSecurityQuestion---->");
		ExecutionData executionData = new ExecutionData();

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();

		// Addresses the account directly by its profile id, as updatePersonalInformation does, so
		// no application lookup or login is involved.
		String strompathUri = "https://api.stormpath.com/v1/accounts".concat("/").concat(profile.getWebProfileId());

		Account account = client.getResource(strompathUri, Account.class);
		CustomData customData = account.getCustomData();
		try {

			// Encryption runs before the removes, so an encryption failure leaves the stored
			// question and answer untouched.
			String secretAns = CommonUtils.bytesToHex(CommonUtils.encryptText(profile.getSecretAnswers()));
			customData.remove("secretQuestion");
			customData.remove("secretAnwser");
			customData.put("secretQuestion", profile.getSecertQuestion());
			customData.put("secretAnwser", secretAns);
			// Saving the custom data alone persists the new question and answer; the account
			// itself is not saved.
			customData.save();
			profile.setSecertQuestion(profile.getSecertQuestion());
			executionData.setStatus(EXECUTION_STATUS.SUCCESS.getArgumentName());
			executionData.setMessage("Security Question  has been updated successfully!");
		} catch (Exception ex) {
			log.error("<----StormPathDaoImpl::changeSecurityQuestion exception---->", ex);
			String message = ex.getMessage();

			executionData.setStatus(EXECUTION_STATUS.FAILURE.getArgumentName());
			executionData.setMessage(message);
		}
		log.debug("<----StormPathDaoImpl::changeSecurityQuestion End---->");
		return executionData;
	}

	@Override
	public ExecutionData updateNewPassword(WebProfile webProfile) {
		log.debug("<----StormPathDaoImpl::updateNewPassword---->");
		ExecutionData executionData = new ExecutionData();

		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();
		Tenant tenant = client.getCurrentTenant();
		ApplicationList applications = tenant.getApplications(Applications.where(Applications.name().eqIgnoreCase(appName)));
		Application application = applications.iterator().next();

		AuthenticationResult result = null;
		// The current password must authenticate before the new one is set, mirroring emailChange.
		AuthenticationRequest request = UsernamePasswordRequests.builder()
				.setUsernameOrEmail(webProfile.getWebAddressPersonal()).setPassword(webProfile.getCurrentpassword())
				.build();

		try {

			// Authenticate the account
			result = application.authenticateAccount(request);
			// Now that we've authenticated the user, we can get an Account object
			Account account = result.getAccount();
			account.setPassword(webProfile.getNewPassword());
			account.save();
			// Mirrors the new password into webProfile so the caller's object matches what was
			// saved.
			webProfile.setPassword(webProfile.getNewPassword());
			executionData.setStatus(EXECUTION_STATUS.SUCCESS.getArgumentName());
			executionData.setMessage("Your password is changed successfully!");
		} catch (Exception ex) {
			log.error("<----StormPathDaoImpl::updateNewPassword exception---->", ex);
			String message = ex.getMessage();
			// Authentication failures get a fixed message and code; other failures pass the raw
			// exception message through.
			if (message.contains(ErrorCodes.AUTHENTICATION_FAILED_ERROR_CODE)) {
				executionData.setStatus(EXECUTION_STATUS.FAILURE.getArgumentName());
				executionData.setCode(ErrorCodes.AUTHENTICATION_FAILED_ERROR_CODE);
				executionData.setMessage("Invalid Credential Entered");

			} else {
				executionData.setStatus(EXECUTION_STATUS.FAILURE.getArgumentName());
				executionData.setMessage(message);
			}

		}
		log.debug("<----StormPathDaoImpl::updateNewPassword End---->");
		return executionData;
	}

	@Override
	public ExecutionData resendActivationMail(String email) {
		log.debug("<----StormPathDaoImpl::resendActivationMail---->");
		ExecutionData executionData = new ExecutionData();
		// Creating ApiKey object
		ApiKey apiKey = ApiKeys.builder().setId(appId).setSecret(secretKey).build();

		// Create API Key for client
		Client client = Clients.builder().setApiKey(apiKey).build();
		Tenant tenant = client.getCurrentTenant();

		// The verification email is requested by login, here the email, which matches the username
		// set at registration.
		VerificationEmailRequest verificationEmailRequest = Applications.verificationEmailBuilder().setLogin(email)
				.build();
		ApplicationList applications = tenant.getApplications(Applications.where(Applications.name().eqIgnoreCase(appName)));
		Application application = applications.iterator().next();
		try {
			application.sendVerificationEmail(verificationEmailRequest);
			executionData.setStatus(EXECUTION_STATUS.SUCCESS.getArgumentName());
			executionData.setMessage("Resend link sent successfully!");
		} catch (Exception ex) {
			log.error("<----StormPathDaoImpl::resendActivationMail exception---->", ex);
			// On failure only the status is set, so the returned ExecutionData has no message or
			// code.
			executionData.setStatus(EXECUTION_STATUS.FAILURE.getArgumentName());

		}
		log.debug("<----StormPathDaoImpl::resendActivationMail End---->");
		return executionData;
	}

	/**
	 * Bind method for the CryptoSupport reference; readProperties needs it before activation reads
	 * protected values.
	 */
	protected void bindCryptoSupport(CryptoSupport cryptoSupport) {
		this.cryptoSupport = cryptoSupport;
	}

	protected void unbindCryptoSupport(CryptoSupport cryptoSupport) {
		// Clears the field only when the reference being removed is the one currently held, so a
		// late unbind does not null out a newer binding.
		if (this.cryptoSupport == cryptoSupport) {
			this.cryptoSupport = null;
		}
	}
}
