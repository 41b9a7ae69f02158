/*
 * Starts the workflow model whose id is set in the component configuration on a given payload
 * path, using the caller's workflow session. The model id is read once at activation, and an empty
 * string is the default. A failure to start is logged rather than thrown, so the caller carries
 * on.
 */
package com.talnelia.workflow.service.impl;

import com.adobe.granite.workflow.WorkflowException;
import com.adobe.granite.workflow.WorkflowSession;
import com.talnelia.workflow.service.ExternalWorkFlowInvoker;

import java.util.Map;

import org.apache.felix.scr.annotations.Activate;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.commons.osgi.PropertiesUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts the workflow model named in the configuration on the payload.
 */
@Component(metatype = true, label = "Informa-GE External Workflow Invoker", description = "Starts the configured workflow model on the payload of the email workflow step")
@Service
public class ExternalWorkFlowInvokerImpl implements ExternalWorkFlowInvoker {

	private static final Logger log = LoggerFactory.getLogger(ExternalWorkFlowInvokerImpl.class);

	@Property(label = "Workflow model", description = "Id of the workflow model started on the payload", value = "")
	private static final String WORKFLOW_MODEL = "workflow.model";

	private String workflowModel;

	@Activate
	protected void activate(Map<String, Object> properties) {
		// There is no @Modified here, so a changed setting takes effect only when the component is
		// activated again.
		this.workflowModel = PropertiesUtil.toString(properties.get(WORKFLOW_MODEL), "");
	}

	@Override
	public void startWorkFlow(String payloadPath, WorkflowSession workflowSession) {
		try {
			// The payload is passed as a repository path (JCR_PATH), and getModel resolves the
			// configured id within this session.
			workflowSession.startWorkflow(workflowSession.getModel(workflowModel),
					workflowSession.newWorkflowData("JCR_PATH", payloadPath));
		} catch (WorkflowException e) {
			log.error("Workflow " + workflowModel + " not started on " + payloadPath, e);
		}
	}
}
