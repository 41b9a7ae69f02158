/*
 * Renders a Velocity template to HTML and sends it through the CQ mail gateway. The Arguments enum
 * holds the page property names and template subpaths that EmailProcessStep and
 * EmailProcessStepHelper use to find templates and recipients. sendMail reports success as a
 * boolean instead of throwing.
 */
package com.talnelia.workflow.processstep;

import com.day.cq.mailer.MessageGateway;
import com.day.cq.mailer.MessageGatewayService;
import com.talnelia.components.commons.model.EmailDataContainer;
import com.talnelia.service.EmailService;

import java.io.StringWriter;

import org.apache.commons.mail.HtmlEmail;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.velocity.app.Velocity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Component
@Service
public class EmailServiceImpl implements EmailService {

	protected final Logger log = LoggerFactory.getLogger(this.getClass());

   
	@Reference
	private MessageGatewayService messageGatewayService;
	
	
	/**
	 * Arguments enumerator
	 *
	 */
	protected enum Arguments {
		/**
		 * Each constant maps to a property name or to a subpath appended to a template page path.
		 * For example, EMAIL_SUBJECT_NODE turns a template path into the node that holds
		 * emailSubject.
		 */
		PROCESS_ARGS("PROCESS_ARGS"), 
		CONTENT_REVIEW_TEMPLATE_PATH("contentReviewMailTemplatePath"),
		CHANGES_REQUIRED_TEMPLATE_PATH("changesRequiredMailTemplatePath"),
		EMAIL_CONTENT_NODE("/jcr:content/par/text"),
		EMAIL_SUBJECT_NODE("/jcr:content/par/emailtemplate"),
		DATE_FORMAT("dateFormat"),
		REVIEWERS_GROUP("reviewersGroup");

		private String argumentName = null;

		private Arguments(String argumentName) {
			this.argumentName = argumentName;
		}

		public String getArgumentName() {

			return this.argumentName;
		}
	}

	/**
	 * Renders the Velocity template of the container and sends it as an HTML email.
	 */
	@Override
	public boolean sendMail(EmailDataContainer emailDataContainer) {
		log.info("<----EmailServiceImpl::sendMail::Entering---->");
		HtmlEmail email = new HtmlEmail();
		try {
			StringWriter swOut = new StringWriter();
			// Velocity.evaluate renders the reader against the context. "LOG" is only the template
			// name used in Velocity log messages.
			Velocity.evaluate(emailDataContainer.getVelocityContext(), swOut, "LOG", emailDataContainer.getEmailContent());
			email.setCharset("UTF-8");
			email.setTo(emailDataContainer.getToMailIdsList());
			email.setHtmlMsg(swOut.toString());
			email.setSubject(emailDataContainer.getEmailSubject());
			log.info("Email Object::::::::::" + email.toString());
			MessageGateway<HtmlEmail> messageGateway = messageGatewayService.getGateway(HtmlEmail.class);
			messageGateway.send(email);
			// Returns true once the gateway has accepted the message. Any failure in rendering,
			// addressing or sending returns false instead.
			return true;
		}catch (Exception e) {
			log.error("Error ::", e);
			log.info("Exception in sending mail::::::::::"+e.toString());
		return false;	
		}
	}

    protected void bindMessageGatewayService(
            MessageGatewayService messageGatewayService) {
        this.messageGatewayService = messageGatewayService;
    }
    
    protected void unbindMessageGatewayService(MessageGatewayService service) {
        if (this.messageGatewayService == service) {
            this.messageGatewayService = null;
        }
    }

	    
}
