/*
 * Static helpers for the email process step. They build the host prefix, resolve recipients from a
 * user or group id, read the last participant comment from workflow history, and fill the Velocity
 * context. They also look up page properties inherited down the content tree. Most helpers catch
 * their own exceptions, log them and return an empty or null result rather than throwing.
 */
package com.talnelia.workflow.processstep;

import com.adobe.granite.workflow.WorkflowException;
import com.adobe.granite.workflow.WorkflowSession;
import com.adobe.granite.workflow.exec.HistoryItem;
import com.adobe.granite.workflow.exec.WorkItem;
import com.day.cq.commons.Externalizer;
import com.day.cq.commons.inherit.HierarchyNodeInheritanceValueMap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jcr.RepositoryException;
import javax.jcr.Value;

import org.apache.jackrabbit.api.security.user.Authorizable;
import org.apache.jackrabbit.api.security.user.Group;
import org.apache.jackrabbit.api.security.user.UserManager;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.velocity.VelocityContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmailProcessStepHelper {
	
    protected static final Logger log = LoggerFactory.getLogger(EmailProcessStepHelper.class);

    
    private EmailProcessStepHelper()
    {
    	// Utility classes should not have a public or default constructor.
	}
    /* get host prefix.
     *
     */
    public static String getHost(Resource payloadResource) {
        ResourceResolver resourceResolver = payloadResource.getResourceResolver();
        Externalizer externalizer = resourceResolver.adaptTo(Externalizer.class);
        // Asks the Externalizer for the "local" domain with an empty path, which gives the bare
        // host prefix for links.
        String externalizerHost = externalizer.externalLink(resourceResolver, "local", "");
        // A prefix such as "host/" becomes "host", so callers can append absolute paths. A null
        // result is returned as is.
        if (externalizerHost != null && externalizerHost.endsWith("/")) {
            return externalizerHost.substring(0, externalizerHost.length()-1);
        } else {
            return externalizerHost;
        }
    }

    /**
     * Appends to the caller's list rather than returning a new one. For the author case the
     * recipient id is the workflow initiator; otherwise it is the group name inherited under
     * reviewersGroup. Errors are logged and leave the list as it was.
     */
    public static void getEmailAddrs(WorkItem workItem, Resource payloadResource, List<EmailContainer> emailContainers, boolean sendMailToAuthor) {
        ResourceResolver resourceResolver = payloadResource.getResourceResolver();
        String sendToUser="";
        try {
        	if(sendMailToAuthor) {
        		sendToUser=workItem.getWorkflow().getInitiator();
        	}else {
        		sendToUser=getInheritedPropertyValue(payloadResource,EmailServiceImpl.Arguments.REVIEWERS_GROUP.getArgumentName());

        	}
			getEmailAddrsFromUserPath(resourceResolver, sendToUser, emailContainers);
		} catch (Exception e) {
			log.error("<----EmailProcessStepHelper::getEmailAddrs::---->",e);
		} 
    }
    
    /**
     * A group id adds one entry for each member that has an email address. A user id adds at most
     * one entry, and an unknown id adds nothing. The same list passed in is returned.
     */
    public static List<EmailContainer> getEmailAddrsFromUserPath(ResourceResolver resourceResolver, String groupName, List<EmailContainer> emailContainers ) throws RepositoryException {
    	log.debug("---------entering::getEmailAddrsFromUserPath()------"+groupName);
    	
    	UserManager userManager = resourceResolver.adaptTo(UserManager.class);
    	Authorizable authorizable = userManager.getAuthorizable(groupName);
    	if(authorizable != null && authorizable.isGroup()){
    		Group authGroup = (Group)userManager.getAuthorizable(groupName);
    		Iterator<Authorizable> memberIt = authGroup.getMembers();
    		while (memberIt.hasNext()) {
    			authorizable = memberIt.next();
    			String currEmail = getAuthorizableEmail(authorizable);
    			// Members without a profile email are skipped, so a group can yield fewer entries
    			// than it has members.
    			if(currEmail != null){
    				EmailContainer container = new EmailContainer();
    				String name = getAuthorizableName(authorizable);
    				container.setEmailId(currEmail);
            		container.setName(name);
    				emailContainers.add(container);
    			}
    		}
    	}else if (authorizable != null) {
    		String currEmail = getAuthorizableEmail(authorizable);
			if(currEmail != null){
				EmailContainer container = new EmailContainer();
				String name = getAuthorizableName(authorizable);
				container.setName(name);
				container.setEmailId(currEmail);
				emailContainers.add(container);
			}
    	}
    	log.debug("---------exiting::getEmailAddrsFromUserPath()------"+groupName);
    	return emailContainers;
    }
    
    private static String getAuthorizableEmail(Authorizable authorizable){
    	try {
    		// Absence of the property yields null rather than an exception, and callers use null
    		// to skip the authorizable.
    		if (!authorizable.hasProperty("profile/email")) {
				return null;
			}
			Value[] emailVal = authorizable.getProperty("profile/email");
			// Only the first value of the property is used.
			return emailVal[0].getString();
    	}catch(Exception ex){
    		log.error("---------getAuthorizableEmail()------" +ex);
    		return null;
    	}
    }
    
    private static String getAuthorizableName(Authorizable authorizable){
    	try {
    		// The name may be null; the entry is still added and the mail is rendered with a null
    		// participantName.
    		if (!authorizable.hasProperty("profile/givenName")) {
				return null;
			}
			Value[] nameVal = authorizable.getProperty("profile/givenName");
			return nameVal[0].getString();
    	}catch(Exception ex){
    		log.error("---------getAuthorizableName()------" +ex);
    		return null;
    	}
    }
    

    /*
     * Get comments from previous work item, for email's content.
     */
    public static String getPreviousComments(WorkItem item, WorkflowSession wfsession) {
        String previousComment="";
        try {
        	List<HistoryItem> history = wfsession.getHistory(item.getWorkflow());
            // Walks the history from newest to oldest and stops at the first participant step. For
            // example, with history [start, review, process], it reads the comment left at review.
            for (int index = history.size()-1; index >= 0; index--) {
                HistoryItem previous = history.get(index);
                String type = previous.getWorkItem().getNode().getType();
                if (type != null && (type.equals("PARTICIPANT") || type.equals("DYNAMIC_PARTICIPANT"))) {
                    previousComment = previous.getWorkItem().getMetaDataMap().get("comment", String.class);
                    break;
                }
            }
        } catch (WorkflowException e) {
          log.error("<----EmailProcessStepHelper::getPreviousComments::---->",e);
        }
        // Stays "" when no participant step is found or the history cannot be read.
        return previousComment;
    }
    
    public static VelocityContext populateVelocityContext(Map<String, String> emailData, WorkItem item, WorkflowSession wfsession){
    	VelocityContext ctx = new VelocityContext();
    	// The template reads the link as "payloadPath", while emailData stores it under
    	// "payload.path".
    	ctx.put("payloadPath", emailData.get("payload.path"));
    	ctx.put("title", emailData.get("title"));
    	ctx.put("subject", emailData.get("subject"));
    	ctx.put("notificationsURL", emailData.get("notificationsURL"));
    	ctx.put("comments", getPreviousComments(item, wfsession));
    	return ctx;
    }
    
    
    /**
     * Looks the property up on the resource first, then on its ancestors in the content tree. Any
     * failure, such as a null resource, is logged and gives null, which execute treats as a
     * missing template path.
     */
    public static String getInheritedPropertyValue(Resource resource,String propertyName){
    	String propertyValue=null;
    	
		try {
			HierarchyNodeInheritanceValueMap hierarchyNodeInheritanceValueMap = 
					new HierarchyNodeInheritanceValueMap(resource);
			propertyValue =hierarchyNodeInheritanceValueMap.getInherited(propertyName, String.class);		
		} catch (Exception e) { 
		log.error("<----EmailProcessStepHelper::getInheritedPropertyValue::---->",e);
		} 
		return propertyValue;
    }  
}
