/*
 * Receives a POST on a resource type, hands the request, the client's existing session and four
 * services to EcommerceUtil, and redirects the browser to the URL that call returns. The session
 * is invalidated only when the decision parameter equals the ACCEPT enum's string form. An
 * IllegalStateException from either step is logged, and the redirect is still sent. Any other
 * exception skips the redirect and reaches the container.
 */
package com.talnelia.servlet;

import com.talnelia.service.FormsEmailService;
import com.talnelia.service.PaymentService;
import com.talnelia.service.ProfileService;
import com.talnelia.service.RegistrationService;
import com.talnelia.util.EcommerceUtil;
import com.talnelia.util.InformaEnums;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.sling.SlingServlet;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the servlet class used to capture responses from cybersource, process them
 * and redirect to the resulting page.
 */

@SlingServlet(resourceTypes = "/apps/informa/informaPayment", 
			  methods = "POST",
			  metatype = false)

public class InformaPaymentServlet extends SlingAllMethodsServlet {
	
	private static final long serialVersionUID = 2075671696811665912L;
	@Reference
	private PaymentService paymentService;
	@Reference
	private ProfileService profileService;
	@Reference
	private RegistrationService registrationService;
	@Reference
	private FormsEmailService formsEmailService;
	@Reference
    private ResourceResolverFactory resolverFactory;
	
	/**
	 * A single static logger is shared by every instance.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(InformaPaymentServlet.class);

	@Override
	public void doPost(final SlingHttpServletRequest request, final SlingHttpServletResponse response) throws IOException,
				ServletException {

		// The URL starts empty, so it still has a value for the redirect if processing throws an
		// IllegalStateException.
		String redirectUrl = StringUtils.EMPTY;
		HttpSession session = null;
		
		try{
			// Passing false prevents a new session from being created, so the processor receives
			// null when the client has none.
			session = request.getSession(false);
			redirectUrl = EcommerceUtil.processCyberSourcePostRequest(request, session, registrationService, formsEmailService, paymentService, profileService);
			
			// Only an accepted decision ends the session; any other decision value, or a missing
			// one, leaves the session and its attributes in place.
			if(null != session && null != request.getParameter("decision") && StringUtils.equals(request.getParameter("decision"), InformaEnums.Decision.ACCEPT.toString())){
				session.invalidate();
			}
		} catch(IllegalStateException e){
			// Invalidating a session that is already invalidated throws this exception, which is
			// why it is caught here rather than aborting the redirect.
			LOG.error("IllegalStateException" + e.getMessage(),e);			
		}
		LOG.debug("Redirection Page URL" + redirectUrl);
		// The redirect is sent in every path that gets this far, including after a caught
		// IllegalStateException.
		response.sendRedirect(redirectUrl);
	}
	
	// Following methods are bound when the component is initialized.
	protected void bindPaymentService(final PaymentService paymentService) {
        this.paymentService = paymentService;
    }

    protected void unbindPaymentService(final PaymentService service) {
        // The field is cleared only when the departing service is the one held, so an unbind for a
        // replaced instance leaves the current one bound.
        if (this.paymentService == service) {
            this.paymentService = null;
        }
    }    
	// Following methods are bound when the component is initialized.
	protected void bindProfileService(final ProfileService profileService) {
        this.profileService = profileService;
    }

    protected void unbindProfileService(final ProfileService service) {
        if (this.profileService == service) {
            this.profileService = null;
        }
    }
	// Following methods are bound when the component is initialized.
	protected void bindRegistrationService(final RegistrationService registrationService) {
        this.registrationService = registrationService;
    }

    protected void unbindRegistrationService(final RegistrationService service) {
        if (this.registrationService == service) {
            this.registrationService = null;
        }
    }    
	// Following methods are bound when the component is initialized.
	protected void bindFormsEmailService(final FormsEmailService formsEmailService) {
        this.formsEmailService = formsEmailService;
    }

    protected void unbindFormsEmailService(final FormsEmailService service) {
        if (this.formsEmailService == service) {
            this.formsEmailService = null;
        }
    }
 // Following methods are bound when the component is initialized.
	protected void bindResolverFactory(final ResourceResolverFactory resolverFactory) {
        this.resolverFactory = resolverFactory;
    }

    protected void unbindResolverFactory(final ResourceResolverFactory factory) {
        if (this.resolverFactory == factory) {
            this.resolverFactory = null;
        }
    }    
}
