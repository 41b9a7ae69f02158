/*
 * Registers visitors from a form post and returns stored registration details on GET. doPost
 * parses the postdata parameter twice, into a RegistrationVO and a JSONObject. It fills the
 * recipient lists and checks the captcha. It then passes the VO through FormSessionService, a
 * duplicate check, registration, optional quick sign-up and mail, each stage gated on the ones
 * before it. The JSON reply is a map whose formStatus tells whether registration succeeded; API
 * errors instead produce a 500 with an ExecutionData body, carrying the message authored on the
 * referring page when one exists. doGet picks one identifier for the lookup, preferring the
 * session's web profile, and six references arrive through bind and unbind pairs.
 */
package com.talnelia.servlet;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.components.commons.model.ExecutionData;
import com.talnelia.dao.GoogleRecaptcha;
import com.talnelia.dto.webprofile.WebProfile;
import com.talnelia.exception.InformaApiException;
import com.talnelia.models.registration.EmailValidationVO;
import com.talnelia.models.registration.RegistrationVO;
import com.talnelia.models.webprofile.ProfileVO;
import com.talnelia.service.EmailValidationService;
import com.talnelia.service.FormSessionService;
import com.talnelia.service.FormsEmailService;
import com.talnelia.service.ProfileService;
import com.talnelia.service.RegistrationService;
import com.talnelia.util.CommonUtils;
import com.talnelia.util.QuickSignUpUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.tanesha.recaptcha.http.HttpLoader;
import net.tanesha.recaptcha.http.SimpleHttpLoader;

import org.apache.commons.lang.StringUtils;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.sling.SlingServlet;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SlingServlet(paths = "/apps/informa/informaRegistration", methods = "POST", metatype = false)
public class RegistrationServlet extends SlingAllMethodsServlet {

	private static final long serialVersionUID = -2195398431792391695L;
	@Reference
	private RegistrationService registrationService;

	@Reference
	private FormsEmailService formsEmailService;

	@Reference
	private ProfileService profileServiceObject;

	@Reference
	private FormSessionService formSessionServiceObject;

	@Reference
	GoogleRecaptcha googleRecaptcha;
	@Reference
	EmailValidationService emailValidationService;
	protected final Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * One mapper is reused across POST requests and the error handlers, while doGet builds its
	 * own.
	 */
	private ObjectMapper objMapperObject = new ObjectMapper();

	public void doPost(SlingHttpServletRequest request, SlingHttpServletResponse response)
			throws IOException, ServletException {
		logger.info("<----RegistrationServlet::doPost()---->");

		PrintWriter out = response.getWriter();
		String remoteAddrress = request.getRemoteAddr();
		// The whole form arrives as one JSON string in this parameter; a value Jackson cannot read
		// ends in the generic catch with formStatus false.
		String requestJson = request.getParameter("postdata");
		Boolean formStatus = false;
		HashMap<String, String> responseMap = new HashMap<String, String>();
		try {
			RegistrationVO registrationVO = objMapperObject.readValue(requestJson, RegistrationVO.class);
			EmailValidationVO emailValidationVO = null;
			// getSession(false) creates no session, so a visitor without one is handled as having
			// no web profile.
			HttpSession httpsession = request.getSession(false);
			ResourceResolver resourceResolver = request.getResourceResolver();
			JSONObject root = new JSONObject(requestJson);
			// Runs on root before the mailTo, cc and bcc keys are read below, so anything it puts
			// into root reaches the recipient lists.
			CommonUtils.putAuthoredRecipients(root, resourceResolver, root.optString("pagePath", null));

			// A signed-in visitor's web profile id replaces any id read from postdata.
			if (null != httpsession && null != httpsession.getAttribute("webProfile")) {
				ProfileVO webProfileVO = (ProfileVO) httpsession.getAttribute("webProfile");
				String webProfileID = webProfileVO.getWebProfileId();
				registrationVO.setWebProfileID(webProfileID);
			}

			List<String> mailToListOfItems = new ArrayList<String>();
			List<String> ccListOfItems = new ArrayList<String>();
			List<String> bccListOfItems = new ArrayList<String>();

			JSONArray mailToArrayOfItems = new JSONArray();
			JSONArray emailCCArrayOfItems = new JSONArray();
			JSONArray emailBCCArrayOfItems = new JSONArray();

			// Each recipient key may hold one value or an array, and a single value is wrapped, so
			// "mailTo":"a" gives the list [a], "mailTo":["a","b"] gives [a, b], and an absent key
			// gives an empty list.
			if (root.has("mailTo")) {
				Object mailToObject = root.get("mailTo");
				if (mailToObject instanceof JSONArray) {
					mailToArrayOfItems = (JSONArray) mailToObject;
				} else {
					mailToArrayOfItems.put(mailToObject);
				}
			}
			if (root.has("cc")) {
				Object emailCCObject = root.get("cc");
				if (emailCCObject instanceof JSONArray) {
					emailCCArrayOfItems = (JSONArray) emailCCObject;
				} else {
					emailCCArrayOfItems.put(emailCCObject);
				}
			}
			if (root.has("bcc")) {
				Object emailBCCObject = root.get("bcc");
				if (emailBCCObject instanceof JSONArray) {
					emailBCCArrayOfItems = (JSONArray) emailBCCObject;
				} else {
					emailBCCArrayOfItems.put(emailBCCObject);
				}
			}

			// The three lists are set on the VO even when empty.
			for (int i = 0; i < mailToArrayOfItems.length(); i++) {
				mailToListOfItems.add(mailToArrayOfItems.getString(i));
			}

			registrationVO.setMailToList(mailToListOfItems);

			for (int i = 0; i < emailCCArrayOfItems.length(); i++) {
				ccListOfItems.add(emailCCArrayOfItems.getString(i));
			}

			registrationVO.setCcList(ccListOfItems);

			for (int i = 0; i < emailBCCArrayOfItems.length(); i++) {
				bccListOfItems.add(emailBCCArrayOfItems.getString(i));
			}

			registrationVO.setBccList(bccListOfItems);

			HttpLoader httpLoaderObject = new SimpleHttpLoader();
			String privateKey = googleRecaptcha.getPrivateKey();
			// Where a reCAPTCHA key is configured, only a form with a passed captcha is registered
			Boolean captchaStatus = StringUtils.isEmpty(privateKey);

			// privateKey counts as unset when null or empty. For example, a configured key and a
			// post without g-recaptcha-response leave captchaStatus false, so every later stage is
			// skipped and the reply is formStatus false.
			if (!captchaStatus && root.has("g-recaptcha-response")) {
				captchaStatus = CommonUtils.checkAnswer(httpLoaderObject, remoteAddrress, privateKey,
						root.getString("g-recaptcha-response"));
				logger.info("<----RegistrationServlet::doPost() Captcha Status---->" + captchaStatus);
			}

			if (captchaStatus) {
				// The VO returned here replaces the parsed one, and every later stage sees it.
				registrationVO = formSessionServiceObject.getFormSession(registrationVO, resourceResolver, root);
			}
			// The default has formCheckStatus true, so forms that skip the duplicate check below
			// still pass the gate at registerUser.
			emailValidationVO = new EmailValidationVO();
			emailValidationVO.setFormCheckStatus(true);

			// Only a "Visitor Registration" form with a registration check set goes through the
			// duplicate check, whose result can then block registration through
			// getFormCheckStatus.
			if (captchaStatus && "Visitor Registration".equals(registrationVO.getFormType())
					&& null != registrationVO.getRegistrationCheck()) {
				emailValidationVO = emailValidationService.duplicateRegistrationCheck(registrationVO);
			}
			if (captchaStatus && emailValidationVO.getFormCheckStatus()) {
				formStatus = registrationService.registerUser(registrationVO);
			}

			// Quick sign-up runs only after a successful registration and only when the field is
			// exactly "true", and its message joins the reply. If saveUserProfile throws an
			// InformaApiException, the mail below is not sent and the error path replies instead.
			if (formStatus && null != registrationVO.getQuickSignupwithInforma()
					&& "true".equals(registrationVO.getQuickSignupwithInforma())) {
				WebProfile webProfileObject = QuickSignUpUtil.mapQuickSignupDetails(registrationVO);
				ExecutionData executionDataObject = profileServiceObject.saveUserProfile(webProfileObject,
						registrationVO.getSignInPagePath());
				responseMap.put("quickSignupMessage", executionDataObject.getMessage());
			}
			if (formStatus) {
				// Mail goes out only for a successful registration, after any quick sign-up.
				formsEmailService.sendMail(registrationVO, resourceResolver);
			}
			logger.info("<----RegistrationServlet::doPost() exiting doPost()---->");
			// formStatus is present in every reply built here, as "true" or "false".
			responseMap.put("formStatus", formStatus.toString());
			objMapperObject.writeValue(out, responseMap);

		} catch (InformaApiException ie) {
			logger.error("<----RegistrationServletException:: doPost() InformaAPiException ---->", ie);
			// An exception carrying an EmailValidationVO is answered with that VO in the error
			// body; any other gets the plain error body.
			if (ie.getEmailValidationVO() == null) {
				handleException(out, ie.getErrorCode(), ie.getMessage(), request, response);
			} else {
				handleDuplicationCheckException(out, ie.getErrorCode(), ie.getMessage(), ie.getEmailValidationVO(),
						request, response);
			}

		} catch (Exception e) {
			logger.error("<----RegistrationServletException:: doPost() exception ---->", e);
			// Any other failure replies with formStatus false and the default status, not a 500.
			responseMap.put("formStatus", "false");
			objMapperObject.writeValue(out, responseMap);
		}

	}

	/**
	 * Sets status 500 and writes a FAILURE ExecutionData whose message is the one authored for
	 * errorCode on the referring page, else the exception's own message; a failure while writing
	 * is only logged.
	 */
	private void handleException(PrintWriter out, String errorCode, String defaultErrorMessage,
			SlingHttpServletRequest request, SlingHttpServletResponse response) {
		try {
			ExecutionData executionData = new ExecutionData();
			executionData.setCode(errorCode);
			// The page lookup and message search run twice, once for the test and once for the
			// value.
			if (null != CommonUtils.getErrorMessage(errorCode, getCurrentPageResource(request))) {
				executionData.setMessage(CommonUtils.getErrorMessage(errorCode, getCurrentPageResource(request)));
			} else {
				executionData.setMessage(defaultErrorMessage);
			}
			executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.getArgumentName());
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			objMapperObject.writeValue(out, executionData);
		} catch (Exception exception) {
			logger.error("<----RegistrationServlet::handleException()::---->", exception);
		}
	}

	/**
	 * Works like handleException but also returns the EmailValidationVO, so the client receives
	 * the duplicate-check result.
	 */
	private void handleDuplicationCheckException(PrintWriter out, String errorCode, String defaultErrorMessage,
			EmailValidationVO emailValidationVO, SlingHttpServletRequest request,
			SlingHttpServletResponse response) {
		try {
			ExecutionData executionData = new ExecutionData();
			executionData.setCode(errorCode);
			if (null != CommonUtils.getErrorMessage(errorCode, getCurrentPageResource(request))) {
				executionData.setMessage(CommonUtils.getErrorMessage(errorCode, getCurrentPageResource(request)));
			} else {
				executionData.setMessage(defaultErrorMessage);
			}
			executionData.setEmailValidationVO(emailValidationVO);
			executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.getArgumentName());
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			objMapperObject.writeValue(out, executionData);
		} catch (Exception exception) {
			logger.error("<----RegistrationServlet::handleException()::---->", exception);
		}
	}

	/**
	 * Converts the referer header to a repository path and resolves it; getResource gives null for
	 * a path with no resource, and any exception also yields null, so callers get null whenever no
	 * page is found.
	 */
	private Resource getCurrentPageResource(SlingHttpServletRequest request) {
		String currentPage = "";

		try {
			String referer = request.getHeader("referer");
			currentPage = CommonUtils.convertReferrerPathToResource(referer);
			return request.getResourceResolver().getResource(currentPage);
		} catch (Exception e) {
			logger.error("<----RegistrationServlet::getCurrentPageResource::Exception---->", e);
			return null;
		}

	}

	public void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response)
			throws IOException, ServletException {
		logger.info("<----RegistrationServlet::doGet()::getRegisteredUserDetails()---->");
		response.setContentType("application/json");
		response.setHeader("Cache-Control", "no-cache");
		response.setCharacterEncoding("UTF-8");
		PrintWriter out = response.getWriter();
		ObjectMapper mapper = new ObjectMapper();
		// getSession() creates a session when none exists, so the attribute lookups below never
		// meet a null session.
		HttpSession httpsession = request.getSession();
		RegistrationVO registrationVO = null;
		String webProfileID = "";

		// A RegistrationVO already stored in the session is written as is, with no service call.
		if (null != httpsession.getAttribute("registrationVO")) {
			registrationVO = (RegistrationVO) httpsession.getAttribute("registrationVO");
		} else {
			if ((httpsession.getAttribute("webProfile") != null)) {
				ProfileVO webProfileVO = (ProfileVO) httpsession.getAttribute("webProfile");
				webProfileID = webProfileVO.getWebProfileId();
			}

			String mcID = request.getParameter("mcID");
			String mdmID = request.getParameter("mdmID");

			// Exactly one identifier is kept, chosen in this order: the session web profile id,
			// then a non-empty mdmID, else mcID. For example, no profile in session with mdmID
			// "M1" and mcID "C1" calls getRegisteredUserDetails("", "M1", ""). In the last branch
			// mcID keeps the raw parameter, which is null when absent.
			if (!webProfileID.isEmpty()) {
				mcID = "";
				mdmID = "";
			} else if (null != mdmID && !mdmID.isEmpty()) {
				mcID = "";
				webProfileID = "";
			} else {
				webProfileID = "";
				mdmID = "";
			}

			try {
				registrationVO = registrationService.getRegisteredUserDetails(mcID, mdmID, webProfileID);
				// The details are given only to the visitor they belong to
				if (!CommonUtils.isOwnProfile(request, registrationVO.getWebProfileID())) {
					response.sendError(HttpServletResponse.SC_FORBIDDEN);
					return;
				}
			} catch (InformaApiException e) {
				logger.error("<----RegistrationServletException:: doPost() exception ---->", e);
				// Control then falls through to the final write, which serializes registrationVO,
				// still null, after this message.
				mapper.writeValue(out, e.getMessage());
			}
		}
		mapper.writeValue(out, registrationVO);
	}

	protected void bindRegistrationService(RegistrationService registrationService) {
		this.registrationService = registrationService;
	}

	/**
	 * An unbind arriving after a replacement was bound keeps the replacement; the five unbind
	 * methods after it follow the same rule.
	 */
	protected void unbindRegistrationService(RegistrationService registrationService) {
		if (this.registrationService == registrationService)
			this.registrationService = null;
	}

	protected void bindFormsEmailService(FormsEmailService formsEmailService) {
		this.formsEmailService = formsEmailService;
	}

	protected void unbindFormsEmailService(FormsEmailService formsEmailService) {
		if (this.formsEmailService == formsEmailService)
			this.formsEmailService = null;
	}

	protected void bindProfileServiceObject(ProfileService profileServiceObject) {
		this.profileServiceObject = profileServiceObject;
	}

	protected void unbindProfileServiceObject(ProfileService profileServiceObject) {
		if (this.profileServiceObject == profileServiceObject)
			this.profileServiceObject = null;
	}

	protected void bindFormSessionServiceObject(FormSessionService formSessionServiceObject) {
		this.formSessionServiceObject = formSessionServiceObject;
	}

	protected void unbindFormSessionServiceObject(FormSessionService formSessionServiceObject) {
		if (this.formSessionServiceObject == formSessionServiceObject)
			this.formSessionServiceObject = null;
	}

	protected void bindGoogleRecaptcha(GoogleRecaptcha googleRecaptcha) {
		this.googleRecaptcha = googleRecaptcha;
	}

	protected void unbindGoogleRecaptcha(GoogleRecaptcha googleRecaptcha) {
		if (this.googleRecaptcha == googleRecaptcha)
			this.googleRecaptcha = null;
	}

	protected void bindEmailValidationService(EmailValidationService emailValidationService) {
		this.emailValidationService = emailValidationService;
	}

	protected void unbindEmailValidationService(EmailValidationService emailValidationService) {
		if (this.emailValidationService == emailValidationService)
			this.emailValidationService = null;
	}
}
