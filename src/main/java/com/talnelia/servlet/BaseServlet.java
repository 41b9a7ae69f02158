/*
 * Handles Sling requests at one fixed path, dispatching on the action parameter to registration,
 * login, password and profile operations in ProfileService and RegistrationService. POST replies
 * go to the response writer, either as a single numeric status line or as JSON. Errors are turned
 * into replies through CommonUtils.handleException, or into a 500 JSON body for unexpected
 * exceptions. The HTTP session carries state between calls: login and validateUser store the
 * profile under webProfile, and getSecretAnwser stores an email that resetPassword later requires
 * and removes. GET serves email verification by redirect, profile lookup by mdmId limited to the
 * visitor's own profile, and session invalidation.
 */
package com.talnelia.servlet;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.components.commons.model.ExecutionData;
import com.talnelia.constants.ErrorCodes;
import com.talnelia.dto.webprofile.WebProfile;
import com.talnelia.exception.BusinessException;
import com.talnelia.exception.InformaApiException;
import com.talnelia.helper.VisitorHelper;
import com.talnelia.models.registration.RegistrationVO;
import com.talnelia.models.webprofile.ProfileVO;
import com.talnelia.models.webprofile.Visitor;
import com.talnelia.service.ProfileService;
import com.talnelia.service.RegistrationService;
import com.talnelia.util.CommonUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.felix.scr.annotations.sling.SlingServlet;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.resource.LoginException;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Servlet for user registration, login and profile operations
 */
@Service(value= Servlet.class)
@SlingServlet(paths = "/apps/informa/informaVisitor", methods = { "GET", "POST" },metatype = true, generateComponent=false)
@Component(label = "Base Servlet", description = "Handles User registration and Login functionalities", enabled = true, immediate = true, metatype = false)
public class BaseServlet extends SlingAllMethodsServlet {
	
	private static final long serialVersionUID = 2598426539166789515L;

	// Request parameter whose value selects the operation in both doPost and doGet.
	private static final String ACTION = "action";

	/** Session attribute: the email of the account whose secret answer was given. */
	private static final String SECRET_ANSWER_EMAIL = "secretAnswerEmail";

	@Reference
	private ProfileService profileService;

	// Shared Jackson mapper that writes the JSON replies of doPost and the error body of doGet.
	private ObjectMapper objMapper = new ObjectMapper();

	@Reference
	private RegistrationService registrationService;

	@Reference
	private ResourceResolverFactory resolverFactory;

	protected final Logger log =  LoggerFactory.getLogger(this.getClass());

	@Override
	public void doPost(SlingHttpServletRequest request, SlingHttpServletResponse response)
			throws IOException, ServletException {
		PrintWriter out = response.getWriter();

		// A request without an action parameter throws NullPointerException at the first
		// comparison below. It falls to the generic catch, which replies with 500 and a JSON
		// failure body. An action matching none of the branches writes nothing.
		String methodName = request.getParameter(ACTION);
		// Most actions read the address from the capitalized "Email" parameter, while validateUser
		// reads "email" instead.
		String email = request.getParameter("Email");
		String password = request.getParameter("password");
		String newPassword = request.getParameter("newPassword");

		try{
			if (methodName.equalsIgnoreCase("validateUser")) {
				String userEmail = request.getParameter("email");
				Visitor visitor = profileService.validateUserByEmail(userEmail);
				// Replies 0 when the looked-up visitor has a non-empty web profile id, after
				// storing that profile, with its secret question, in the session; otherwise
				// replies -1.
				int status = -1;
				String webProfileId = visitor.getWebProfileID();
				if(null != webProfileId && !webProfileId.isEmpty()){
					ProfileVO profileVO =  profileService.getUserProfile(webProfileId);
					profileVO.setSecertQuestion(visitor.getSecretQuestion());
					request.getSession().setAttribute("webProfile", profileVO);
					status = 0;
				}	

				log.info("<----BaseServlet::Vadilate User()---->" + status);
				out.println(status);
				return;			
			}else if (methodName.equalsIgnoreCase("login")) {
				Visitor visitor = profileService.validateUserLogin(email, password);
				int status = -1;
				// Status codes: 0 for ENABLED, after storing both the profile and the visitor in
				// the session; 1 for UNVERIFIED; -1 for a null visitor, a null status or any other
				// status.
				if (null != visitor && null != visitor.getAccountStatus()) {
					if (visitor.getAccountStatus().equals("ENABLED")) {
						status = 0;
						ProfileVO profileVo = getProfile(visitor);
						request.getSession().setAttribute("webProfile", profileVo);
						request.getSession().setAttribute("visitor", visitor);
					} else if (visitor.getAccountStatus().equals("UNVERIFIED")) {
						status = 1;
					}
				}
				log.info("<----BaseServlet::signIn()---->" + status);
				out.println(status);
				return;
			} else if (methodName.equalsIgnoreCase("signUp")) {
				log.debug("<----BaseServlet::signUp()---->");
				WebProfile webProfile = VisitorHelper.populateWebProfile(request);
				ExecutionData executionData = VisitorHelper.validateFields(webProfile, request);
				// The profile is saved only when field validation reports SUCCESS; otherwise the
				// validation result itself is returned.
				if (executionData.getStatus().equals(CommonUtils.EXECUTION_STATUS.SUCCESS.toString()))
					executionData = profileService.saveUserProfile(webProfile, request.getParameter("loginPath"));
				
				log.debug("<----BaseServlet::signUp()::message---->" + executionData);
				// ExecutionData is written as JSON whether it came from validation or from the
				// save.
				out.println(objMapper.writeValueAsString(executionData));
				return;
			} else if (methodName.equalsIgnoreCase("forgotPassword")) {
				String resetPath = request.getParameter("resetPath");
				// The service's integer result is written unchanged as the reply line.
				int status = profileService.forgotPassword(email, resetPath);
				log.info("<----BaseServlet::forgotPassword()---->" + status);
				out.println(status);
				return;
			}else if(methodName.equalsIgnoreCase("changePassword")){
				int status = profileService.changePassword(email, password, newPassword);
				log.info("<----BaseServlet::changePassword()---->" + status);
				out.println(status);
				return;			
			}else if (methodName.equalsIgnoreCase("resetPassword")) {
				// Only after the secret answer of this account was given on the same session
				int status = -1;
				// A null email, or a session holding a different address, leaves the status at -1
				// without calling the service.
				if (null != email && email.equals(request.getSession().getAttribute(SECRET_ANSWER_EMAIL))) {
					// The attribute is removed before the reset runs, so one correct answer
					// permits exactly one reset attempt, whatever that attempt's result.
					request.getSession().removeAttribute(SECRET_ANSWER_EMAIL);
					status = profileService.resetPassword(email, newPassword);
				}
				log.info("<----BaseServlet::resetPassword()---->" + status);
				out.println(status);
				return;
			}else if (methodName.equalsIgnoreCase("resetPasswordAndSendMail")){
				String token = request.getParameter("spToken");
				// Resets by the spToken parameter instead of by email, so this path does not
				// consult the secret-answer session attribute.
				int status = profileService.resetPasswordAndSendMail(token, newPassword);
				log.info("<----BaseServlet::resetPasswordAndSendMail()---->" + status);
				out.println(status);
				return;
			}else if (methodName.equalsIgnoreCase("getSecretQuestion")){
				// Writes the visitor returned by the service as JSON directly to the writer.
				Visitor visitor = profileService.validateUserAndQuestion(email);
				objMapper.writeValue(out, visitor);
				return;
			}else if(methodName.equalsIgnoreCase("getSecretAnwser")){
				String secretAnswer = request.getParameter("secretAnswer");
				int status = profileService.validateSecretAnswer(email,secretAnswer);
				// Only status 1 marks the session. It records this request's email, which
				// resetPassword must later match exactly.
				if (status == 1) {
					request.getSession().setAttribute(SECRET_ANSWER_EMAIL, email);
				}
				log.info("<----BaseServlet::getSecretAnswer()---->" + status);
				out.println(status);
				return;
			} else if (methodName.equalsIgnoreCase("resendActivationMail")) {
				ExecutionData executionData = profileService.resendActivationMail(email);
				out.println(objMapper.writeValueAsString(executionData));
				return;
			}
		}catch (InformaApiException ie) {
			// The exception's code and message are passed to CommonUtils.handleException, which
			// writes the reply.
			CommonUtils.handleException(out, ie.getErrorCode(), ie.getMessage(), request, response);
			log.error("<----BaseServlet::doPost()::InformaApiException---->", ie);
			return;
		}catch (BusinessException be) {
			CommonUtils.handleException(out, be.getBusinessErrorCode(), be.getMessage(), request, response);
			log.error("<----BaseServlet::doPost()::BusinessException---->", be);
			return;
		}catch (Exception ex) {
			ExecutionData executionData = new ExecutionData();
			executionData.setCode(ErrorCodes.INTERNAL_SERVER_ERROR);
			// Uses the message for INTERNAL_SERVER_ERROR from the current page's resource when one
			// exists, and falls back to a fixed English text otherwise.
			if(null != CommonUtils.getErrorMessage(ErrorCodes.INTERNAL_SERVER_ERROR, CommonUtils.getCurrentPageResource(request))){
				executionData.setMessage(CommonUtils.getErrorMessage(ErrorCodes.INTERNAL_SERVER_ERROR, CommonUtils.getCurrentPageResource(request)));
			}else{
				executionData.setMessage("Internal Server Error");
			}
			executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.getArgumentName());
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			out.println(objMapper.writeValueAsString(executionData));
			log.error("<----BaseServlet::doPost()::Exception---->", ex);
			return;
		}
	}

	// Prefers the full profile from ProfileService. If that lookup throws NullPointerException or
	// InformaApiException, a minimal profile is built from the visitor's names, email and web
	// profile id. The secret question is set in both cases.
	private ProfileVO getProfile(Visitor visitor) throws InformaApiException {
		ProfileVO profileVo = new ProfileVO();
		try {
			profileVo = profileService.getUserProfile(visitor.getWebProfileID());
		} catch (NullPointerException | InformaApiException  npe) {
			profileVo.setFirstName(visitor.getFirstName());
			profileVo.setSurname(visitor.getLastName());
			profileVo.setWebAddressPersonal(visitor.getEmail());
			profileVo.setWebProfileId(visitor.getWebProfileID());
			log.error("<----BaseServlet::getProfile()::Exception---->",npe);
		}
		profileVo.setSecertQuestion(visitor.getSecretQuestion());
		return profileVo;
	}

	@Override
	public void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response)
			throws IOException, ServletException {
		ResourceResolver resourceResolver = null;
		PrintWriter out = response.getWriter();
		ObjectMapper mapper = new ObjectMapper();
		try {
			// The order of checks matters: verifyEmail takes priority over an mdmId parameter, and
			// an mdmId request is served even when action is invalidateSession.
			if (null!=request.getParameter(ACTION)&&request.getParameter(ACTION).equals("verifyEmail")) {
				verifyEmailActionHandler(request, response);
				return;
			}
			else if(null!=request.getParameter("mdmId")){
				getProfileDataByMDMID(mapper, request, response, out);
				return;
			}
			else if(null!=request.getParameter(ACTION)&&request.getParameter(ACTION).equalsIgnoreCase("invalidateSession")) {
				log.debug("<----BaseServlet::invalidateSession---->");
				// Invalidation writes no body, so this reply is empty.
				request.getSession().invalidate();
			}
		} catch (Exception ex) {
			log.error("<----BaseServlet::doGet()::CATCH---->",ex);
			// Unlike doPost, this error body uses the exception's toString as its message, and no
			// HTTP status is set.
			ExecutionData executionData = new ExecutionData();
			executionData.setCode(ErrorCodes.INTERNAL_SERVER_ERROR);
			executionData.setMessage(ex.toString());
			executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.getArgumentName());
			out.println(objMapper.writeValueAsString(executionData));
			return;
		}finally {
			CommonUtils.cleanUpSessions(null,resourceResolver);
		}

	}
	private void verifyEmailActionHandler(SlingHttpServletRequest request, SlingHttpServletResponse response)
			throws LoginException, IOException {
		// An administrative resolver is opened for the page lookup and is closed in the finally
		// block on every path, including the 400 reply.
		ResourceResolver resourceResolver = resolverFactory.getAdministrativeResourceResolver(null);
		try {
			log.info("<----BaseServlet::doGet()::VerifyEmailActionHandler::BEGINS---->");
			// loginPath must pass EditProfile.isLocalRedirect before the token is checked;
			// otherwise the reply is 400 and no verification happens.
			if (!EditProfile.isLocalRedirect(request.getParameter("loginPath"), request)) {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST);
				return;
			}
			String spToken = VisitorHelper.getSPToken(request);
			boolean verificationStatus = profileService.emailVerify(spToken);
			if (verificationStatus) {
				// A verified token redirects to loginPath. A failed one redirects to the URL that
				// VisitorHelper.getPageUrl builds from the invalidTokenPage entry under the fixed
				// content node.
				response.sendRedirect(request.getParameter("loginPath"));
			} else {
				response.sendRedirect(VisitorHelper.getPageUrl(request, resourceResolver, "/content/informa-poc/jcr:content","invalidTokenPage"));
			}
			log.info("<----BaseServlet::doGet()::VerifyEmailActionHandler::ENDS---->");
		} finally {
			resourceResolver.close();
		}
	}
	private void getProfileDataByMDMID(ObjectMapper mapper, SlingHttpServletRequest request,
			SlingHttpServletResponse response, PrintWriter out) throws IOException {
		log.debug("<----BaseServlet::doGet()::getProfileDataByMDMID::BEGINS---->");
		// Only InformaApiException is handled here; any other exception propagates to doGet's
		// catch, which writes the generic JSON failure body.
		try {
			// The lookup uses only mdmId, with empty strings passed for the other two arguments.
			RegistrationVO registrationVO = registrationService.getRegisteredUserDetails("", request.getParameter("mdmId"), "");
			// The profile is given only to the visitor it belongs to
			if (!CommonUtils.isOwnProfile(request, registrationVO.getWebProfileID())) {
				response.sendError(HttpServletResponse.SC_FORBIDDEN);
				return;
			}
			WebProfile webProfile = VisitorHelper.populateAttendeeRegistration(registrationVO);
			out.println(mapper.writeValueAsString(webProfile));
		} catch (InformaApiException ex) {
			log.error("<----BaseServlet::doGet()::getProfileDataByMDMID::CATCH---->",ex);
			CommonUtils.handleException(out, ex.getErrorCode(), ex.getMessage(), request, response);
		}
		log.debug("<----BaseServlet::doGet()::getProfileDataByMDMID::ENDS---->");
	}
	// The bind and unbind methods for the three references follow one pattern: unbind clears a
	// field only when the departing service is the one held, so a newer binding survives a late
	// unbind.
	protected void bindProfileService(final ProfileService profileService) {
		this.profileService = profileService;
	}

	protected void unbindProfileService(final ProfileService service) {
		if (this.profileService == service) {
			this.profileService = null;
		}
	}

	/**
	 * @param registrationService the registrationService to set
	 */
	protected void bindRegistrationService(final RegistrationService registrationService) {
		this.registrationService = registrationService;
	}

	/**
	 * @param service the registrationService to unset
	 */
	protected void unbindRegistrationService(final RegistrationService service) {
		if (this.registrationService == service) {
			this.registrationService = null;
		}
	}

	protected void bindResolverFactory(final ResourceResolverFactory resolverFactory) {
		this.resolverFactory = resolverFactory;
	}

	protected void unbindResolverFactory(final ResourceResolverFactory factory) {
		if (this.resolverFactory == factory) {
			this.resolverFactory = null;
		}
	}
}
