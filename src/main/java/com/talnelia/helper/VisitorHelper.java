package com.talnelia.helper;

import com.talnelia.components.commons.model.ExecutionData;
import com.talnelia.constants.ErrorCodes;
import com.talnelia.constants.InformaConstants;
import com.talnelia.dto.webprofile.WebProfile;
import com.talnelia.models.registration.RegistrationVO;
import com.talnelia.models.webprofile.ProfileVO;
import com.talnelia.util.CommonUtils;
import com.talnelia.util.QuickSignUpUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.velocity.VelocityContext;
import org.modelmapper.ModelMapper;

/**
 * Helper of the visitor account servlets: reads the account forms into web profiles, validates
 * them and copies the edited values onto the stored profiles.
 */
public final class VisitorHelper {

	/**
	 * Request parameter names shared by several forms. In the password change form, "password"
	 * carries the current password, not the new one.
	 */
	private static final String PASSWORD = "password";
	private static final String NEW_PASSWORD = "newPassword";
	private static final String NEW_EMAIL = "newEmail";

	private VisitorHelper() {
	}

	/**
	 * Reads the sign-up form: personal information, email, password and secret question.
	 */
	public static WebProfile populateWebProfile(SlingHttpServletRequest request) {
		// Starts from the personal information form, so sign-up reads the same parameter names as
		// the profile edit.
		WebProfile webProfile = populatePersonalInformation(request);
		webProfile.setWebAddressPersonal(request.getParameter(InformaConstants.PERSONAL_EMAILADDRESS));
		webProfile.setPassword(request.getParameter(PASSWORD));
		webProfile.setSecurityQuestion(request.getParameter(InformaConstants.SECRET_QUESTION));
		webProfile.setSecurityAnswer(request.getParameter(InformaConstants.SECRET_ANSWER));
		return webProfile;
	}

	/**
	 * Checks the sign-up form: names, a valid email, password and secret question and answer.
	 * The status is "SUCCESS" when all are given.
	 */
	public static ExecutionData validateFields(WebProfile webProfile, SlingHttpServletRequest request) {
		// Checks run in a fixed order and stop at the first failure, so the message names one
		// field only. Email comes first and the names come last.
		String email = webProfile.getWebAddressPersonal();
		if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return getValidationResult(InformaConstants.PERSONAL_EMAILADDRESS);
		}
		// isBlank treats null, empty and whitespace-only values all as missing.
		if (StringUtils.isBlank(webProfile.getPassword())) {
			return getValidationResult(PASSWORD);
		}
		if (StringUtils.isBlank(webProfile.getSecurityQuestion())) {
			return getValidationResult(InformaConstants.SECRET_QUESTION);
		}
		if (StringUtils.isBlank(webProfile.getSecurityAnswer())) {
			return getValidationResult(InformaConstants.SECRET_ANSWER);
		}
		return validatePersonalInformation(webProfile);
	}

	/**
	 * Checks the personal information: first name and surname must be given. The status is
	 * "SUCCESS" when they are.
	 */
	public static ExecutionData validatePersonalInformation(WebProfile webProfile) {
		if (StringUtils.isBlank(webProfile.getFirstName())) {
			return getValidationResult(InformaConstants.FIRSTNAME);
		}
		if (StringUtils.isBlank(webProfile.getSurname())) {
			return getValidationResult(InformaConstants.SURNAME);
		}
		// A null field name is the success marker in getValidationResult.
		return getValidationResult(null);
	}

	/**
	 * The result of a validation: success, or failure naming the missing or invalid field.
	 */
	private static ExecutionData getValidationResult(String invalidField) {
		ExecutionData executionData = new ExecutionData();
		// Only a failure gets a code and a message; on success both stay unset.
		if (invalidField == null) {
			executionData.setStatus(CommonUtils.EXECUTION_STATUS.SUCCESS.toString());
		} else {
			executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.toString());
			executionData.setCode(ErrorCodes.INFORMA_FORM_MISSING_PROPERTIES);
			executionData.setMessage("Missing or invalid field: " + invalidField);
		}
		return executionData;
	}

	/**
	 * The verification token of the sign-in service's link.
	 */
	public static String getSPToken(SlingHttpServletRequest request) {
		// Null when the link carries no such parameter.
		return request.getParameter("sptoken");
	}

	/**
	 * The url of the page named by an (inherited) property of the given resource.
	 */
	public static String getPageUrl(SlingHttpServletRequest request, ResourceResolver resolver, String path,
			String propertyName) {
		// The property may come from an ancestor of the resource. map turns the repository path
		// into the external url for this request, and the html extension is then appended.
		String pagePath = CommonUtils.getInheritedPropertyValue(resolver.getResource(path), propertyName);
		return resolver.map(request, pagePath) + InformaConstants.HTML_EXTENSION;
	}

	/**
	 * Maps the registration details to a web profile, as the quick sign-up does.
	 */
	public static WebProfile populateAttendeeRegistration(RegistrationVO registrationVO) {
		return QuickSignUpUtil.mapQuickSignupDetails(registrationVO);
	}

	/**
	 * Reads the email change confirmation: current email, password and new email.
	 */
	public static WebProfile populateEmailChange(SlingHttpServletRequest request) {
		WebProfile webProfile = new WebProfile();
		// The current email is read from "email", not from the sign-up email parameter.
		webProfile.setWebAddressPersonal(request.getParameter("email"));
		webProfile.setPassword(request.getParameter(PASSWORD));
		webProfile.setNewEmail(request.getParameter(NEW_EMAIL));
		return webProfile;
	}

	/**
	 * Reads the personal information form.
	 */
	public static WebProfile populatePersonalInformation(SlingHttpServletRequest request) {
		WebProfile webProfile = new WebProfile();
		webProfile.setTitle(request.getParameter("title"));
		webProfile.setFirstName(request.getParameter(InformaConstants.FIRSTNAME));
		webProfile.setMiddleName(request.getParameter("middleName"));
		webProfile.setSurname(request.getParameter(InformaConstants.SURNAME));
		webProfile.setDateOfBirth(request.getParameter(InformaConstants.DATEOFBIRTH));
		webProfile.setGender(request.getParameter("gender"));
		webProfile.setNationality(request.getParameter("nationality"));
		return webProfile;
	}

	/**
	 * Copies the personal values given in the request onto the stored profile.
	 */
	public static void updatePersonalProfile(WebProfile stored, WebProfile fromRequest) {
		copyGivenValues(stored, fromRequest);
	}

	/**
	 * Copies every value the request profile holds onto the stored profile.
	 */
	private static void copyGivenValues(WebProfile stored, WebProfile fromRequest) {
		// With skip-null on, fields the request left null keep their stored values, but an empty
		// string still overwrites. Each form's profile sets only its own fields, so one copy
		// serves both the personal and the company updates.
		ModelMapper modelMapper = new ModelMapper();
		modelMapper.getConfiguration().setSkipNullEnabled(true);
		modelMapper.map(fromRequest, stored);
	}

	/**
	 * Reads the company information form.
	 */
	public static WebProfile populateCompanyInformation(SlingHttpServletRequest request) {
		WebProfile webProfile = new WebProfile();
		webProfile.setJobTitle(request.getParameter("jobTitle"));
		webProfile.setJobFunction(request.getParameter("jobFunction"));
		return webProfile;
	}

	/**
	 * Copies the company values given in the request onto the stored profile.
	 */
	public static void updateCompanyProfile(WebProfile stored, WebProfile fromRequest) {
		copyGivenValues(stored, fromRequest);
	}

	/**
	 * Reads the password change: current and new password.
	 */
	public static WebProfile populateNewPassword(SlingHttpServletRequest request) {
		WebProfile webProfile = new WebProfile();
		// The current password is read from the shared "password" parameter.
		webProfile.setCurrentpassword(request.getParameter(PASSWORD));
		webProfile.setNewPassword(request.getParameter(NEW_PASSWORD));
		return webProfile;
	}

	/**
	 * Reads the secret question and answer.
	 */
	public static WebProfile populateSecurityQuestion(SlingHttpServletRequest request) {
		WebProfile webProfile = new WebProfile();
		webProfile.setSecurityQuestion(request.getParameter(InformaConstants.SECRET_QUESTION));
		webProfile.setSecurityAnswer(request.getParameter(InformaConstants.SECRET_ANSWER));
		return webProfile;
	}

	/**
	 * Puts the new secret question and answer on the session profile.
	 */
	public static void updateSecurityQuestion(ProfileVO profile, WebProfile fromRequest) {
		// Writes the session profile, not the stored web profile. Both values are replaced as
		// given, null included, unlike copyGivenValues.
		profile.setSecertQuestion(fromRequest.getSecurityQuestion());
		profile.setSecretAnswers(fromRequest.getSecurityAnswer());
	}

	/**
	 * The variables of the change-email mail: the visitor's name and the confirmation url.
	 */
	public static VelocityContext populateVelocityContext(String name, String url) {
		VelocityContext context = new VelocityContext();
		// The keys are the variable names the mail template refers to; renaming one leaves that
		// variable unresolved in the mail.
		context.put("name", name);
		context.put("url", url);
		return context;
	}

	/**
	 * Puts the new email on the stored profile.
	 */
	public static void updateConfirmEmailChange(WebProfile stored, WebProfile fromRequest) {
		// Only the email is copied; a null new email clears the stored one.
		stored.setWebAddressPersonal(fromRequest.getNewEmail());
	}
}
