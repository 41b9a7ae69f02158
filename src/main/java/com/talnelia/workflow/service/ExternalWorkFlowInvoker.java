package com.talnelia.workflow.service;

import com.adobe.granite.workflow.WorkflowSession;

/**
 * Starts the follow-up workflow for a payload.
 */
public interface ExternalWorkFlowInvoker {

	/** Starts the workflow for the payload path. */
	void startWorkFlow(String payloadPath, WorkflowSession workflowSession);
}
