/*
 * Validates a JSON form submission and keeps it in the HTTP session for later steps. The postdata
 * parameter is parsed twice: once into a RegistrationVO and once into a JSONObject, which supplies
 * recipients, page path and captcha token. mailTo, cc and bcc are normalised into lists on the VO.
 * The reCAPTCHA answer is checked when a private key is configured, and the VO is then passed
 * through the form session service and, for visitor registrations, a duplicate check. It is stored
 * under "registrationVO" only when every check passes. The body is the captcha outcome as a JSON
 * boolean; failures are written as an ExecutionData failure object with status 500.
 */
package com.talnelia.servlet;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.components.commons.model.ExecutionData;
import com.talnelia.constants.ErrorCodes;
import com.talnelia.dao.GoogleRecaptcha;
import com.talnelia.exception.InformaApiException;
import com.talnelia.models.registration.EmailValidationVO;
import com.talnelia.models.registration.RegistrationVO;
import com.talnelia.models.webprofile.ProfileVO;
import com.talnelia.service.EmailValidationService;
import com.talnelia.service.FormSessionService;
import com.talnelia.service.FormsEmailService;
import com.talnelia.service.RegistrationService;
import com.talnelia.util.CommonUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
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
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the servlet class used to validate the submitted form data and
 * store the registration data in the session.
 */
@SlingServlet(paths = { "/apps/informa/formValidation" }, methods = {"POST"}, metatype = false)
public class FormValidationServlet extends SlingAllMethodsServlet {

	private static final long serialVersionUID = -2195398431792391695L;
	
	// These OSGi references are set and cleared through the bind and unbind pairs at the end of
	// the class.
	@Reference
    private RegistrationService registrationService;
	@Reference
	private FormsEmailService formsEmailService;
	@Reference
	private FormSessionService formSessionService;
	@Reference
    private ResourceResolverFactory resolverFactory;
	@Reference
	EmailValidationService emailValidationService;
	@Reference
	GoogleRecaptcha googleRecaptcha;
	
	protected final Logger log = LoggerFactory.getLogger(this.getClass());
	// One mapper instance is shared by all requests, both for reading postdata and for writing
	// every response body.
	private ObjectMapper objMapper = new ObjectMapper();

	/*
	 * @desc: Overriding doPost method
	 * 
	 * @param request of SlingHttpServletRequest data type
	 * 
	 * @param response of SlingHttpServletResponse data type
	 * 
	 * @return nothing that is void
	 * 
	 * @throws ServletException,IOException
	 */
	@Override
	public void doPost(SlingHttpServletRequest request, SlingHttpServletResponse response)
			throws IOException,ServletException {
		log.info("<----FormValidationServlet::doPost()---->");
		// The writer is taken once, so the normal result and both error handlers write to the same
		// stream.
		PrintWriter out = response.getWriter();
		String remoteAddr = request.getRemoteAddr();
		Boolean captchastatus = true;
		// When postdata is missing or is not valid JSON, parsing fails and the request ends in the
		// generic internal-error response.
		String requestJson=request.getParameter("postdata");
		RegistrationVO registrationVO = null;
		HttpSession session = null;
		EmailValidationVO emailValidationVO=null;
		String privateKey;
		try {
			registrationVO = objMapper.readValue(requestJson, RegistrationVO.class);
			final ResourceResolver resourceResolver = request.getResourceResolver();
			JSONObject root = new JSONObject(requestJson);
			// Runs before the recipient keys are read, so anything it puts into root under mailTo,
			// cc or bcc is picked up below; the page path is optional and defaults to null.
			CommonUtils.putAuthoredRecipients(root, resourceResolver, root.optString("pagePath", null));
			List<String> mailToList = new ArrayList<String>();
			List<String> ccList = new ArrayList<String>();
			List<String> bccList = new ArrayList<String>();
			JSONArray mailToArray = new JSONArray();
			JSONArray emailCCArray = new JSONArray();
			JSONArray emailBCCArray = new JSONArray();
			// A recipient key may hold one value or an array. For example, "mailTo":"a@x" becomes
			// a one-element array, while ["a@x","b@y"] is used as it is.
			if (root.has("mailTo")) {
				Object mailTo = root.get("mailTo");
				if (mailTo instanceof JSONArray) {
					mailToArray = (JSONArray) mailTo;
				} else {
					mailToArray.put(mailTo);
				}
			}
			if (root.has("cc")) {
				Object emailCC = root.get("cc");
				if (emailCC instanceof JSONArray) {
					emailCCArray = (JSONArray) emailCC;
				} else {
					emailCCArray.put(emailCC);
				}
			}
			if (root.has("bcc")) {
				Object emailBCC = root.get("bcc");
				if (emailBCC instanceof JSONArray) {
					emailBCCArray = (JSONArray) emailBCC;
				} else {
					emailBCCArray.put(emailBCC);
				}
			}
			for (int i = 0; i < mailToArray.length(); i++) {
				mailToList.add(mailToArray.getString(i));
			}
			// An absent key leaves an empty list rather than null on the VO.
			registrationVO.setMailToList(mailToList);
			for (int i = 0; i < emailCCArray.length(); i++) {
				ccList.add(emailCCArray.getString(i));
			}
			registrationVO.setCcList(ccList);
			for (int i = 0; i < emailBCCArray.length(); i++) {
				bccList.add(emailBCCArray.getString(i));
			}
			registrationVO.setBccList(bccList);
			HttpLoader httpLoader = new SimpleHttpLoader();
			privateKey = googleRecaptcha.getPrivateKey();
			// Where a reCAPTCHA key is configured, only a form with a passed captcha is kept
			captchastatus = StringUtils.isEmpty(privateKey);
			if (!captchastatus && root.has("g-recaptcha-response")) {
				// The check uses the client's remote address, the configured key and the submitted
				// token.
				captchastatus = CommonUtils.checkAnswer(httpLoader,
						remoteAddr,
						privateKey,
						root.getString("g-recaptcha-response"));
				log.info("<----FormValidationServlet::doPost() Captcha Status---->"+captchastatus);
			}
			if(captchastatus){
			// After a passed captcha, the VO is replaced by the session service's result, and
			// every later step reads that returned object.
			registrationVO = formSessionService.getFormSession(registrationVO, resourceResolver, root);
			}
			emailValidationVO =new EmailValidationVO();
			// The default check status is true, so forms that skip the duplicate check still reach
			// the session store.
			emailValidationVO.setFormCheckStatus(true);
			// The duplicate check runs only after a passed captcha, for the exact form type
			// "Visitor Registration", and only when registrationCheck is set; its returned VO then
			// decides whether the session is written.
			if(captchastatus && "Visitor Registration".equals(registrationVO.getFormType()) && null != registrationVO.getRegistrationCheck()){
				emailValidationVO=emailValidationService.duplicateRegistrationCheck(registrationVO);
			}
			if(captchastatus && emailValidationVO.getFormCheckStatus()){
				// This creates a session when the client has none, so the VO can always be stored.
				session=request.getSession();
				// When a signed-in web profile is already in the session, its id is copied onto
				// the registration before it is stored.
				if(null != session.getAttribute("webProfile")){
					final ProfileVO webProfileVO = (ProfileVO) session.getAttribute("webProfile");
					registrationVO.setWebProfileID(webProfileVO.getWebProfileId());
				}
				log.info("Session max time interval :" + session.getMaxInactiveInterval());
				session.setAttribute("registrationVO", registrationVO);
				log.info("Session id :" + session.getId());
				}
			log.info("<----FormValidationServlet::doPost() and Session is set");
			// The body carries only the captcha outcome, so a false form-check status leaves the
			// session unwritten without changing this value.
			objMapper.writeValue(out, captchastatus);
		} catch (InformaApiException ie) {
			log.error("<----RegistrationServletException:: doPost() InformaAPiException ---->", ie);
			// An exception that carries email validation data is answered with that data attached,
			// and any other is answered with a code and message only.
			if(ie.getEmailValidationVO() == null){
			handleException(out,ie.getErrorCode(),ie.getMessage(),request,response);
			}
			else{
				handleDuplicationCheckException(out,ie.getErrorCode(),ie.getMessage(),ie.getEmailValidationVO(),request,response);
			}
		} catch (Exception e) {
			log.error("<----FormValidationServlet::doPost()Exception is caught-->", e);
			// The session is non-null only once the store branch was reached, and only then is it
			// discarded so a partly updated session does not remain.
			if (null != session) {
				session.invalidate();
			}
			handleException(out, ErrorCodes.INTERNAL_SERVER_ERROR, "Internal Server Error", request, response);
		}
	}
	/**
	 * @desc: it will handle the exception
	 * @param out PrintWriter
	 * @param errorCode String
	 * @param defaultErrorMessage String
	 * @param emailValidationVO EmailValidationVO
	 * @param request SlingHttpServletRequest
	 * @param response SlingHttpServletResponse
	 */
	private void handleDuplicationCheckException(PrintWriter out,String errorCode, String defaultErrorMessage,EmailValidationVO emailValidationVO, 
			SlingHttpServletRequest request,SlingHttpServletResponse response) {
		// The response gets the error code, a page-specific message when one is found (otherwise
		// the given default), the validation VO and a FAILURE status, all sent with HTTP 500.
		try {
			final ExecutionData executionData = new ExecutionData();
			executionData.setCode(errorCode);
			if (null != CommonUtils.getErrorMessage(errorCode, getCurrentPageResource(request))) {
				executionData.setMessage(CommonUtils.getErrorMessage(errorCode, getCurrentPageResource(request)));
			} else {
				executionData.setMessage(defaultErrorMessage);
			}
			executionData.setEmailValidationVO(emailValidationVO);
			executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.getArgumentName());
			// The status is set before the body is written, because a committed response can no
			// longer change its status.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			objMapper.writeValue(out, executionData);
		} catch (Exception exception) {
			// Failures while writing the error are only logged, so the client may get an empty or
			// partial body.
			log.error("<----RegistrationServlet::handleException()::---->", exception);
		}
	}
    /**
     * @desc: it will handle the exception
     * @param out PrintWriter
     * @param errorCode String
     * @param defaultErrorMessage String
     * @param request SlingHttpServletRequest
     * @param response SlingHttpServletResponse
     */
    private void handleException(PrintWriter out,String errorCode, String defaultErrorMessage, 
    		SlingHttpServletRequest request,SlingHttpServletResponse response) {
        // This matches the duplicate-check handler, except that no validation VO is attached.
        try {
        	final ExecutionData executionData = new ExecutionData();
        	executionData.setCode(errorCode);
		    // The page resource is resolved once for the test and again for the value, so the
		    // referer is parsed twice.
		    if (null != CommonUtils.getErrorMessage(errorCode, getCurrentPageResource(request))) {
		        executionData.setMessage(CommonUtils.getErrorMessage(errorCode, getCurrentPageResource(request)));
		    } else {
		    	executionData.setMessage(defaultErrorMessage);
		    }
		  	executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.getArgumentName());
		 	response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		 	objMapper.writeValue(out, executionData);
    	 } catch (Exception exception) {
             log.error("<----RegistrationServlet::handleException()::---->",exception);
         }
    }
    /**
     * @desc: it will give the current page resource
     * @param request SlingHttpServletRequest
     * @return Resource, or null if it cannot be resolved
     */
    private Resource getCurrentPageResource(SlingHttpServletRequest request){
    	String currentPage = StringUtils.EMPTY;
    	try{
	    	// The page is found from the referer header, which the client sends; when it is absent
	    	// or cannot be mapped, the exception is logged and null is returned.
	    	final String referer = request.getHeader("referer");
		    currentPage = CommonUtils.convertReferrerPathToResource(referer);
		    return request.getResourceResolver().getResource(currentPage);
    	} catch (Exception e) {
    		log.error("<----RegistrationServlet::getCurrentPageResource::Exception---->",e);
		}
    	return null;
    }
	/* This service is bound when initializing component */
	protected void bindRegistrationService(RegistrationService registrationService) {
        this.registrationService = registrationService;
    }

    protected void unbindRegistrationService(RegistrationService service) {
        // The field is cleared only when the departing service is the one held, so a late unbind
        // of an old instance cannot wipe a newer binding.
        if (this.registrationService == service) {
            this.registrationService = null;
        }
    }
	/* This service is bound when initializing component */
	protected void bindFormsEmailService(FormsEmailService formsEmailService) {
        this.formsEmailService = formsEmailService;
    }

    protected void unbindFormsEmailService(FormsEmailService service) {
        if (this.formsEmailService == service) {
            this.formsEmailService = null;
        }
    }
	/* This service is bound when initializing component */
	protected void bindFormSessionService(FormSessionService formSessionService) {
        this.formSessionService = formSessionService;
    }

    protected void unbindFormSessionService(FormSessionService service) {
        if (this.formSessionService == service) {
            this.formSessionService = null;
        }
    }
	/* This service is bound when initializing component */
	protected void bindResolverFactory(ResourceResolverFactory resolverFactory) {
	    this.resolverFactory = resolverFactory;
	}
	
	protected void unbindResolverFactory(ResourceResolverFactory factory) {
	    if (this.resolverFactory == factory) {
	        this.resolverFactory = null;
	    }
	}
	/* This service is bound when initializing component */
	protected void bindEmailValidationService(EmailValidationService emailValidationService) {
        this.emailValidationService = emailValidationService;
    }

    protected void unbindEmailValidationService(EmailValidationService service) {
        if (this.emailValidationService == service) {
            this.emailValidationService = null;
        }
    } 
	/* This service is bound when initializing component */
	protected void bindGoogleRecaptcha(GoogleRecaptcha googleRecaptcha) {
        this.googleRecaptcha = googleRecaptcha;
    }

    protected void unbindGoogleRecaptcha(GoogleRecaptcha googleRecaptcha) {
        // This uses the same identity guard as the other unbind methods.
        if (this.googleRecaptcha == googleRecaptcha) {
            this.googleRecaptcha = null;
        }
    }
}
