/*
 * Dispatches profile-editing actions chosen by the "action" request parameter and writes each
 * result as JSON, usually a serialised ExecutionData. POST handles confirming an email change
 * without any session. Every other POST action requires an existing, non-new session holding a
 * "webProfile" attribute, and updates personal data, company data, email, password or security
 * question through ProfileService and VisitorHelper. GET handles a reset-password redirect limited
 * by isLocalRedirect, token decryption, a user-exists check and, with a live session, returning
 * the stored profile. Failures become a FAILURE ExecutionData, or go to
 * CommonUtils.handleException for InformaApiException.
 */
package com.talnelia.servlet;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.components.commons.model.ExecutionData;
import com.talnelia.constants.ErrorCodes;
import com.talnelia.dto.webprofile.WebProfile;
import com.talnelia.exception.InformaApiException;
import com.talnelia.helper.VisitorHelper;
import com.talnelia.models.webprofile.ProfileVO;
import com.talnelia.service.ProfileService;
import com.talnelia.util.CommonUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.felix.scr.annotations.sling.SlingServlet;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Service(Servlet.class)
@SlingServlet(paths = { "/apps/informa/editProfile" }, methods = { "GET", "POST" }, metatype = true, generateComponent = false)
@Component(label = "EditProfile Servlet", description = "Handles Edit Profile functionalities", enabled = true, immediate = true, metatype = false)
public class EditProfile extends SlingAllMethodsServlet {

	private static final long serialVersionUID = 1L;
	private static final String ACTION = "action";

	// Injected by SCR through bindProfileServiceObject and unbindProfileServiceObject, and used by
	// every action except the reset redirect and token decryption.
	@Reference
	private ProfileService profileServiceObject;

	// Shared by all requests; Jackson's ObjectMapper can be used concurrently for writing once it
	// is configured.
	private ObjectMapper mapperObject = new ObjectMapper();
	protected final Logger log = LoggerFactory.getLogger(getClass());

	// Each branch writes one JSON body and returns. An action matching no branch writes nothing,
	// and a missing action makes the first equalsIgnoreCase throw, which the generic catch turns
	// into a FAILURE record.
	@Override

	/***
	 * POST Method of servlet
	 */
	public void doPost(SlingHttpServletRequest request, SlingHttpServletResponse response) throws IOException, ServletException {

		// The writer is taken before dispatch so both catch blocks can write their error record to
		// it.
		PrintWriter out = response.getWriter();
		String methodName = request.getParameter(ACTION);

		try {
			// getSession(false) tests for an existing login without creating a session.
			HttpSession session = request.getSession(false);

			// This runs before the session check because confirming an email change needs no
			// logged-in session. On success, getSession() creates a session if none exists and
			// then invalidates it.
			if (methodName.equalsIgnoreCase("confirmEmailChange")) {
				log.debug("<----EditProfile::CONFIRM_EMAIL_CHANGE---->");
				WebProfile webProfileRequest = VisitorHelper.populateEmailChange(request);
				ExecutionData executionData = profileServiceObject.confirmEmailChange(webProfileRequest);

				if (executionData.getStatus().equals(CommonUtils.EXECUTION_STATUS.SUCCESS.getArgumentName().toString()))
					request.getSession().invalidate();
				out.println(mapperObject.writeValueAsString(executionData));
				return;
			}

			// Gate for every remaining action: the reply status is "Session Timeout" unless the
			// session already existed and still holds "webProfile".
			if (session == null || session.isNew() || null == session.getAttribute("webProfile")) {
				ExecutionData executionData = new ExecutionData();
				executionData.setStatus("Session Timeout");
				out.println(mapperObject.writeValueAsString(executionData));
				return;
			}

			if (methodName.equalsIgnoreCase("updatePersonalInformation")) {
				log.debug("<----EditProfile::UPDATE_PERSONAL_INFORMATION()---->");
				// The request fields are merged by VisitorHelper.updatePersonalProfile onto the
				// stored WebProfile, or onto a blank one when the service returns null. The merged
				// profile is then validated, and it is saved only when validation reports success.
				WebProfile webProfileRequest = VisitorHelper.populatePersonalInformation(request);
				ProfileVO profileVO = (ProfileVO) request.getSession().getAttribute("webProfile");
				String webProfileId = profileVO.getWebProfileId();
				// The id comes from the session profile, not from request input, so the update
				// applies to the profile held in the session.
				webProfileRequest.setWebProfileId(webProfileId);
				WebProfile webProfile = profileServiceObject.getWebProfile(webProfileId);
				webProfile = (webProfile == null) ? new WebProfile() : webProfile;
				VisitorHelper.updatePersonalProfile(webProfile, webProfileRequest);
				ExecutionData executionData = VisitorHelper.validatePersonalInformation(webProfile);
				// update profile if the validations pass
				if (executionData.getStatus().equals(CommonUtils.EXECUTION_STATUS.SUCCESS.toString())) {
					executionData = profileServiceObject.updatePersonalInformation(webProfile);
					// After saving, the session attribute is reloaded from getUserProfile so later
					// reads see the stored values.
					request.getSession().setAttribute("webProfile", profileServiceObject.getUserProfile(webProfileId));
				}
				log.debug("<----EditProfile::updatePersonalInformation()::message---->" + executionData);
				out.println(mapperObject.writeValueAsString(executionData));
				return;
			}

			if (methodName.equalsIgnoreCase("updateCompanyInformation")) {
				log.debug("<----EditProfile::UPDATE_COMPANY_INFORMATION()---->");
				// Same merge as for personal information but with no validation step. The session
				// attribute is reloaded only when the service reports success.
				WebProfile webProfileRequest = VisitorHelper.populateCompanyInformation(request);
				ProfileVO profileVO = (ProfileVO) request.getSession().getAttribute("webProfile");
				String webProfileId = profileVO.getWebProfileId();
				WebProfile webProfile = profileServiceObject.getWebProfile(webProfileId);
				webProfile = (webProfile == null) ? new WebProfile() : webProfile;
				VisitorHelper.updateCompanyProfile(webProfile, webProfileRequest);
				ExecutionData executionData = profileServiceObject.updateCompanyInfromation(webProfile);
				if (executionData.getStatus().equals(CommonUtils.EXECUTION_STATUS.SUCCESS.getArgumentName().toString()))
					request.getSession().setAttribute("webProfile", profileServiceObject.getUserProfile(webProfileId));

				log.debug("<----EditProfile::updateCompanyInfromation()::message---->" + executionData);
				out.println(mapperObject.writeValueAsString(executionData));
				return;
			}

			if (methodName.equalsIgnoreCase("changeEmail")) {
				log.debug("<----EditProfile::CHANGE_EMAIL---->");
				// The newEmail parameter is read twice: once for the existence check, and once for
				// sendChangeEmail together with the emailTemplate and confirmPageUrl parameters.
				ExecutionData executionData = profileServiceObject.checkUserExists(request.getParameter("newEmail"));
				// send the change email only when the new address passes the check
				if (executionData.getStatus().equals(CommonUtils.EXECUTION_STATUS.SUCCESS.getArgumentName().toString())) {
					ProfileVO profileVO = (ProfileVO) request.getSession().getAttribute("webProfile");
					executionData = profileServiceObject.sendChangeEmail(profileVO, request.getParameter("newEmail"), request.getParameter("emailTemplate"), request.getParameter("confirmPageUrl"));
				}
				log.debug("<----EditProfile::sendChangeEmail()::message---->" + executionData);
				out.println(mapperObject.writeValueAsString(executionData));
				return;
			}

			if (methodName.equalsIgnoreCase("updatePassword")) {
				log.debug("<----EditProfile::UPDATE_CREDENTIALS---->");
				// The session profile supplies the personal web address sent with the new
				// password. The session attribute is not refreshed by this branch.
				WebProfile webProfileRequest = VisitorHelper.populateNewPassword(request);
				ProfileVO profileVO = (ProfileVO) request.getSession().getAttribute("webProfile");
				ExecutionData executionData = new ExecutionData();
				if (profileVO != null) {
					webProfileRequest.setWebAddressPersonal(profileVO.getWebAddressPersonal());
					executionData = profileServiceObject.updateNewPassword(webProfileRequest);
				} else {
					executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.toString());
					executionData.setMessage("Invalid Session");
				}

				log.debug("<----EditProfile::updateNewPassword()::message---->" + executionData);
				out.println(mapperObject.writeValueAsString(executionData));
				return;
			}

			if (methodName.equalsIgnoreCase("updateSecurityQuestion")) {
				log.debug("<----EditProfile::UPDATE_SECURITY_QUESTION()---->");
				WebProfile webProfileRequest = VisitorHelper.populateSecurityQuestion(request);
				ProfileVO profileVO = (ProfileVO) request.getSession().getAttribute("webProfile");

				// The security question is written into the session's ProfileVO in place before
				// the service saves it, and that same object is stored back on success.
				VisitorHelper.updateSecurityQuestion(profileVO, webProfileRequest);
				ExecutionData executionData = profileServiceObject.updateSecurityQuestion(profileVO);
				if (executionData.getStatus().equals(CommonUtils.EXECUTION_STATUS.SUCCESS.getArgumentName().toString()))
					request.getSession().setAttribute("webProfile", profileVO);
				log.debug("<----EditProfile::updateSecurityQuestion()::message---->" + executionData);
				out.println(mapperObject.writeValueAsString(executionData));
				return;
			}
		} catch (InformaApiException ie) {
			// The exception's own error code and message are handed to
			// CommonUtils.handleException, which writes the reply through out.
			CommonUtils.handleException(out, ie.getErrorCode(), ie.getMessage(), request, response);
			log.error("<----EditProfile::doPost()::InformaApiException---->", ie);

		}

		catch (Exception ex) {
			// Any other exception yields a FAILURE record with code INTERNAL_SERVER_ERROR and the
			// exception text as message, and the HTTP status is left unchanged.
			log.error("<----BaseServlet::doGet()::CATCH---->", ex);
			ExecutionData executionData = new ExecutionData();
			executionData.setCode(ErrorCodes.INTERNAL_SERVER_ERROR);
			executionData.setMessage(ex.toString());
			executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.getArgumentName());
			out.println(mapperObject.writeValueAsString(executionData));
		}
	}

	/***
	 * GET method of Servlet
	 * 
	 
	 * @param request
	 * @param response
	 * @throws IOException
	 * @throws ServletException
	 */
	public void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) throws IOException, ServletException {

		PrintWriter out = response.getWriter();
		ObjectMapper mapper = new ObjectMapper();
		try {
			// The session is looked up without being created and is used only by the last branch.
			HttpSession session = request.getSession(false);

			// The reset-password redirect needs no session. A resetPath that fails isLocalRedirect
			// gets 400 Bad Request and no redirect.
			if (request.getParameter(ACTION) != null && request.getParameter(ACTION).equals("resetPasswordPageRedirect")) {
				String sptoken = request.getParameter("sptoken");
				String email = request.getParameter("email");
				String resetPath = request.getParameter("resetPath");
				if (!isLocalRedirect(resetPath, request)) {
					log.error("<----EditProfile::doGet()::RESET PASSWORD REDIRECT:INVALID PATH---->");
					response.sendError(SlingHttpServletResponse.SC_BAD_REQUEST);
					return;
				}
				// Example: resetPath "/content/reset.html", sptoken "a b" and email "u+1" give
				// "/content/reset.html?sptoken=a+b&email=u%2B1&action=resetPassword".
				resetPath = resetPath + "?sptoken=" + encodeParam(sptoken) + "&email=" + encodeParam(email) + "&action=resetPassword";
				response.sendRedirect(resetPath);
				log.info("<----EditProfile::doGet()::RESET PASSWORD REDIRECT:ENDS---->");
				return;
			}

			// decrypt the token for change email link
			if (request.getParameter(ACTION) != null && request.getParameter(ACTION).equalsIgnoreCase("updateEmail")) {
				log.debug("<----EditProfile::Decrypt Token for Confirm Email change Page---->");
				String token = request.getParameter("token");
				// The decrypted text is written as is; when decryption fails, decryptToken returns
				// a FAILURE JSON instead.
				out.println(decryptToken(token));
				return;
			}
			// check if the user exists or not
			if (request.getParameter(ACTION) != null && request.getParameter(ACTION).equals("userExists")) {
				// No session is needed here; the reply is whatever checkUserExists returns for the
				// "emailId" parameter.
				checkUserExistsActionHandler(mapper, out, request);
				return;
			}

			// The stored profile is returned only for a session that already existed; otherwise
			// the status is "Session Timeout".
			if (session != null && !session.isNew()) {
				getWebProfile(mapper, request, out);
				return;
			} else {
				ExecutionData executionData = new ExecutionData();
				executionData.setStatus("Session Timeout");
				out.println(mapper.writeValueAsString(executionData));
				return;
			}

		} catch (Exception ex) {
			log.error("<----BaseServlet::doGet()::CATCH---->", ex);
			ExecutionData executionData = new ExecutionData();
			executionData.setCode(ErrorCodes.INTERNAL_SERVER_ERROR);
			executionData.setMessage(ex.toString());
			executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.getArgumentName());
			out.println(mapperObject.writeValueAsString(executionData));
		}
	}

	/**
	 * URL-encodes a query parameter value; null is passed through unchanged.
	 */
	private static String encodeParam(String value) throws UnsupportedEncodingException {
		// With null, the string concatenation in doGet appends the literal text "null".
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}

	/**
	 * Checks that a redirect target is a path on this site or a URL on the
	 * host that received the request.
	 */
	static boolean isLocalRedirect(String path, SlingHttpServletRequest request) {
		if (path == null) {
			return false;
		}
		try {
			URI uri = new URI(path);
			// With no host, the target is accepted only as a plain path: no scheme, no authority
			// and no leading "//". So "javascript:x" is rejected because it has a scheme.
			if (uri.getHost() == null) {
				return uri.getScheme() == null && uri.getRawAuthority() == null && !path.startsWith("//");
			}
			// Absolute targets must use http or https and name the same host that received the
			// request.
			String scheme = uri.getScheme();
			return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& uri.getHost().equalsIgnoreCase(request.getServerName());
		} catch (URISyntaxException e) {
			// A target that cannot be parsed, such as one containing a space, is rejected.
			return false;
		}
	}

	/**
	 * 
	 * @param mapper
	 * @param out
	 * @param request
	 * @throws JsonProcessingException
	 */

	private void checkUserExistsActionHandler(ObjectMapper mapper, PrintWriter out, SlingHttpServletRequest request) throws JsonProcessingException {

		log.debug("<----EditProfile::doGet()::checkUserExistsActionHandler::BEGINS---->");
		// The whole ExecutionData from checkUserExists is serialised as the reply.
		out.println(mapper.writeValueAsString(profileServiceObject.checkUserExists(request.getParameter("emailId"))));
		log.debug("<----EditProfile::doGet()::checkUserExistsActionHandler::ENDS---->");

	}

	/**
	 * 
	 * @param mapper
	 * @param request
	 * @param out
	 * @throws JsonProcessingException
	 */

	private void getWebProfile(ObjectMapper mapper, SlingHttpServletRequest request, PrintWriter out) throws JsonProcessingException {
		log.debug("<----EditProfile::doGet()::getWebProfile::BEGINS---->");
		ProfileVO profileVO = null;
		// When the attribute is absent, profileVO stays null and Jackson writes the JSON literal
		// null.
		if (request.getSession().getAttribute("webProfile") != null) {
			profileVO = (ProfileVO) request.getSession().getAttribute("webProfile");
		}
		out.println(mapper.writeValueAsString(profileVO));
		log.debug("<----EditProfile::doGet()::getWebProfile::ENDS---->");

	}

	/**
	 * 
	 * @param token
	 * @return
	 * @throws JsonProcessingException
	 */

	private String decryptToken(String token) throws JsonProcessingException {
		ExecutionData executionData = new ExecutionData();
		try {
			// The token is turned into bytes by CommonUtils.toByteArray, decrypted, and the
			// plaintext is returned.
			return CommonUtils.decryptText(CommonUtils.toByteArray(token));
		} catch (Exception e) {
			// Any failure, whether in the byte conversion or the decryption, is returned as a
			// FAILURE record with "Invalid Session" instead of being thrown, so doGet still writes
			// a body.
			log.error("<----EditProfile::BadPaddingException/IllegalArgumentException---->" + e);
			executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.toString());
			executionData.setMessage("Invalid Session");
			return mapperObject.writeValueAsString(executionData);

		}
	}

	protected void bindProfileServiceObject(final ProfileService profileServiceObject) {
		this.profileServiceObject = profileServiceObject;
	}

	// Cleared only when the departing service is the bound one, so a service bound in its place is
	// kept.
	protected void unbindProfileServiceObject(final ProfileService profileServiceObject) {
		if (this.profileServiceObject == profileServiceObject) {
			this.profileServiceObject = null;
		}
	}

}
