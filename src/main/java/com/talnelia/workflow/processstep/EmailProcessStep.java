/*
 * Sends workflow notification emails for the page at the workflow payload, or hands the payload to
 * an external workflow. execute branches on the id of the current workflow model node: "node1"
 * mails the reviewers with the content-review template, "node6" mails the workflow initiator with
 * the changes-required template, and any other id calls ExternalWorkFlowInvoker. Both template
 * paths are page properties inherited from the payload's hierarchy through EmailProcessStepHelper.
 * sendMail gathers recipients, subject and a Velocity context, then passes one EmailDataContainer
 * per recipient to EmailService. Each call opens its own administrative resolver and closes it
 * when it returns.
 */
package com.talnelia.workflow.processstep;

import com.adobe.granite.workflow.WorkflowException;
import com.adobe.granite.workflow.WorkflowSession;
import com.adobe.granite.workflow.exec.WorkItem;
import com.adobe.granite.workflow.exec.WorkflowProcess;
import com.adobe.granite.workflow.metadata.MetaDataMap;
import com.day.cq.mailer.MessageGatewayService;
import com.day.cq.wcm.api.Page;
import com.talnelia.components.commons.model.EmailDataContainer;
import com.talnelia.service.EmailService;
import com.talnelia.util.CommonUtils;
import com.talnelia.workflow.service.ExternalWorkFlowInvoker;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Properties;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.velocity.VelocityContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registered as a workflow process; the four service fields are set and cleared by SCR through the
 * bind and unbind methods below.
 */
@Component
@Service
@Properties({
		@Property(name = "service.description", value = "Email workflow process implementation."),
		@Property(name = "service.vendor", value = "Adobe"),
		@Property(name = "process.label", value = "Publish Later Workflow Process") })
public class EmailProcessStep implements WorkflowProcess  {

	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	@Reference
	private MessageGatewayService messageGatewayService;
    @Reference
    private ExternalWorkFlowInvoker externalWorkFlowInvoker;
    @Reference
    private EmailService emailService;
    
    @Reference
    private ResourceResolverFactory resolverFactory;
	
	/**
	 * @param workflowSession
	 *            data pertinent to this particular workflow execution
	 * @param workItem
	 *            represents the current step in this execution
	 * @param metaDataMap
	 *            a hashmap variable that's accessible to all workflows steps
	 */
	@Override
	public void execute(WorkItem workItem, WorkflowSession workflowSession,
			MetaDataMap metaDataMap) throws WorkflowException {
		log.info("<----EmailProcessStep::execute::Entering---->");
		ResourceResolver resourceResolver = null;
		try {
		// Every lookup in this call goes through this resolver, and the finally block closes it on
		// every exit path, including the early returns.
		resourceResolver = resolverFactory
				.getAdministrativeResourceResolver(null);
	    final String selectedFlow = workItem.getNode().getId();
	    String contentReviewMailTemplatePath=null;
	    String changesRequiredMailTemplatePath=null;
	    boolean sendMailToAuthor=false;
	    // The node id picks both the template property and the recipient kind; sendMailToAuthor
	    // stays false here, so reviewers are mailed.
	    if(selectedFlow.equals("node1")){
	    	contentReviewMailTemplatePath = EmailProcessStepHelper.getInheritedPropertyValue(
					resourceResolver.getResource(workItem.getWorkflow().getWorkflowData().getPayload().toString()),
					EmailServiceImpl.Arguments.CONTENT_REVIEW_TEMPLATE_PATH.getArgumentName());
			if(contentReviewMailTemplatePath==null) {
				log.error("Content review email template path not found");
				// Without a template path nothing is sent and the step ends normally, with no
				// exception raised to the workflow engine.
				return;
			}
			log.info("content review email template path ::::::::::"+contentReviewMailTemplatePath);
	    	sendMail(resourceResolver, workItem, workflowSession, metaDataMap,contentReviewMailTemplatePath, sendMailToAuthor);
	    }else if(selectedFlow.equals("node6")){
	    	// True makes the helper mail the workflow initiator instead of the reviewers group.
	    	sendMailToAuthor=true;
	    	
			changesRequiredMailTemplatePath = EmailProcessStepHelper.getInheritedPropertyValue(
					resourceResolver.getResource(workItem.getWorkflow().getWorkflowData().getPayload().toString()),
					EmailServiceImpl.Arguments.CHANGES_REQUIRED_TEMPLATE_PATH.getArgumentName());
			if(changesRequiredMailTemplatePath !=null) {
				sendMail(resourceResolver, workItem, workflowSession, metaDataMap,changesRequiredMailTemplatePath, sendMailToAuthor);
			}else {
				log.error("Changes required email template path not found");
				return;
			}
	    }else{
	    	// Every other node id sends no mail here and only passes the payload path and session
	    	// on.
	    	externalWorkFlowInvoker.startWorkFlow(workItem.getWorkflow().getWorkflowData().getPayload().toString(), workflowSession);
	    }
	    
		} catch (Exception e) {
		log.error("EmailProcessStep::", e);
		// Wrapping lets the workflow engine see the step as failed. Failures inside sendMail are
		// caught there and never reach this handler.
		throw new WorkflowException("EmailProcessStep failed", e);
		}finally {
			// clean Resource Resolver
			CommonUtils.cleanUpSessions(null, resourceResolver);
		}
		// Reached only when no early return was taken.
		log.info("<----EmailProcessStep::execute::Exiting---->");
	}
	
	// Builds the shared mail data once, then sends one mail per recipient. Any exception after the
	// payload path is read is logged and swallowed, so the caller returns normally and recipients
	// not yet reached get no mail.
	public void sendMail(ResourceResolver resourceResolver, WorkItem workItem, WorkflowSession workflowSession,
			MetaDataMap metaDataMap, String emailTemplatePath, boolean sendMailToAuthor) throws WorkflowException{
		log.info("<----EmailProcessStep::sendMail::Entering---->");
		Map<String, String> emailData = new HashMap<String, String>();
    	String payloadPath = workItem.getWorkflowData().getPayload().toString();
    	try {
			Resource payloadRes = resourceResolver.getResource(payloadPath);
	    	Page page = payloadRes.adaptTo(Page.class);

			// The helper strips a trailing '/', so joining it with the absolute payload path gives
			// a single slash between them.
			String hostPrefix = EmailProcessStepHelper.getHost(payloadRes);

			// Link to the payload page and URL of the notifications dashboard
			emailData.put("payload.path", hostPrefix + payloadPath + ".html");
			emailData.put("notificationsURL", hostPrefix + "/notifications");
			emailData.put("title", page.getTitle());
			// The title wrapped in single quotes becomes the end of the subject line below.
			emailData.put("pageTitle","\'"+ page.getTitle()+ "\'");
			// Retrieve the recipient list
			List<EmailContainer> emailContainers = new ArrayList<EmailContainer>();
			// Fills emailContainers in place; on a lookup error the list stays empty and the loop
			// below sends nothing.
			EmailProcessStepHelper.getEmailAddrs(workItem, payloadRes, emailContainers,sendMailToAuthor);

			// Adding subject to Email
			javax.jcr.Property subjectNodeProperty = resourceResolver
					.getResource(emailTemplatePath+EmailServiceImpl.Arguments.EMAIL_SUBJECT_NODE.getArgumentName()).adaptTo(Node.class).getProperty("emailSubject");
			String subject = "";
			if (subjectNodeProperty!=null) {
				subject= subjectNodeProperty.getValue().toString().replaceAll("\\<.*?>", "") + " ";
			}
			subject=subject+emailData.get("pageTitle");
			log.info("email subject node" + subjectNodeProperty);
			VelocityContext context = EmailProcessStepHelper
					.populateVelocityContext(emailData, workItem, workflowSession);

			// Adding Details to POJO object
			EmailDataContainer emailDataContainer = new EmailDataContainer();
			emailDataContainer.putEmailSubject(subject);
			emailDataContainer.putVelocityContext(context);

			// To generate 1 mail per recipient
			List<InternetAddress> emailRecipients = new ArrayList<InternetAddress>();
			if(!emailContainers.isEmpty()){
				for (int i = 0; i <= emailContainers.size() - 1; i++) {
					// The template text is read anew for each recipient, because rendering
					// consumes the reader given to the container.
					InputStream emailContentStream = resourceResolver
							.getResource(emailTemplatePath+EmailServiceImpl.Arguments.EMAIL_CONTENT_NODE.getArgumentName()).adaptTo(Node.class).getProperty("text").getBinary().getStream();

					InputStreamReader emailContent = new InputStreamReader(emailContentStream);
					emailDataContainer.putEmailContent(emailContent);
					// Overwrites the same key in the shared context, so each mail is rendered with
					// its own recipient's given name.
					emailDataContainer.getVelocityContext().put("participantName",emailContainers.get(i).getName());
					// A recipient with an invalid address gets no mail; the others still do.
					try {
						emailRecipients.add(new InternetAddress(emailContainers.get(i).getEmailId()));
					} catch (AddressException e) {
						log.error("<----EmailProcessStep::sendMail::invalid address---->", e);
						continue;
					}
					log.info(emailContainers.get(i).getEmailId());
					// Clearing the list after each send leaves it holding a single address for
					// each mail. The boolean result of sendMail is ignored.
					emailDataContainer.putToMailIdsList(emailRecipients);
					emailService.sendMail(emailDataContainer);
					emailRecipients.clear();
				}
			}
				log.info("mail sent to specific person");
    	
    	}catch(Exception e) {
			log.error("<----EmailProcessStep::sendMail::---->",e);
    	}
    	log.info("<----EmailProcessStep::sendMail::Exiting---->");
    }


    // SCR creates the component through this public no-argument constructor.
    public EmailProcessStep() {
    	
    }

 
    protected void bindMessageGatewayService(
            MessageGatewayService messageGatewayService) {
        this.messageGatewayService = messageGatewayService;
    }
    
    protected void unbindMessageGatewayService(MessageGatewayService service) {
        // The field is cleared only if it still holds the departing service, so unbinding a
        // replaced instance keeps the newer one.
        if (this.messageGatewayService == service) {
            this.messageGatewayService = null;
        }
    }

    protected void bindExternalWorkFlowInvoker(
			ExternalWorkFlowInvoker externalWorkFlowInvoker) {
        this.externalWorkFlowInvoker = externalWorkFlowInvoker;
    }
    
    protected void unbindExternalWorkFlowInvoker(ExternalWorkFlowInvoker externalWorkFlowInvoker) {
        if (this.externalWorkFlowInvoker == externalWorkFlowInvoker) {
            this.externalWorkFlowInvoker = null;
        }
    }
    

    protected void bindEmailService(EmailService emailService) {
        this.emailService = emailService;
    }
    
    protected void unbindEmailService(EmailService service) {
        if (this.emailService == service) {
            this.emailService = null;
        }
    }

    protected void bindResolverFactory(ResourceResolverFactory resolverFactory) {
        this.resolverFactory = resolverFactory;
    }
    
    protected void unbindResolverFactory(ResourceResolverFactory resolverFactory) {
        if (this.resolverFactory == resolverFactory) {
            this.resolverFactory = null;
        }
    }
}
