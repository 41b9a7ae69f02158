package com.talnelia.stubs;

import com.adobe.granite.workflow.WorkflowSession;
import com.adobe.granite.workflow.exec.HistoryItem;
import com.adobe.granite.workflow.exec.WorkItem;
import com.adobe.granite.workflow.exec.Workflow;
import com.adobe.granite.workflow.exec.WorkflowData;
import com.adobe.granite.workflow.metadata.MetaDataMap;
import com.adobe.granite.workflow.model.WorkflowModel;
import com.adobe.granite.workflow.model.WorkflowNode;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's workflow engine as a process step sees it: the work item it is handed
 * (model node, workflow with payload, initiator and history, metadata) and the workflow session.
 * Each object answers only the members steps call; the session keeps the workflows started
 * through it in memory instead of running them.
 */
public final class WorkflowEngine {

    private final List<Map<String, Object>> started = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private final Map<Workflow, List<HistoryItem>> histories = Collections.synchronizedMap(
            new IdentityHashMap<Workflow, List<HistoryItem>>());

    /** The workflows started through the session so far: model, payloadType and payload of each. */
    public List<Map<String, Object>> started() {
        return started;
    }

    /**
     * The work item on the given model node of a workflow on a JCR path, started by the
     * initiator; its history holds one participant step per comment, oldest first.
     */
    public WorkItem workItem(String nodeId, String payload, String initiator, List<String> comments) {
        Workflow workflow = object(Workflow.class, "getWorkflowData", data("JCR_PATH", payload),
                "getInitiator", initiator);
        List<HistoryItem> history = new ArrayList<HistoryItem>();
        for (String comment : comments) {
            Map<String, Object> metaData = new HashMap<String, Object>();
            metaData.put("comment", comment);
            history.add(object(HistoryItem.class, "getWorkItem", item(null, "PARTICIPANT", workflow, metaData)));
        }
        histories.put(workflow, history);
        return item(nodeId, "PROCESS", workflow, new HashMap<String, Object>());
    }

    /** The session: history of the workflows made here, models by id, workflow starts. */
    public WorkflowSession session() {
        return object(WorkflowSession.class,
                "getHistory", (Answer) args -> histories.get(args[0]),
                "getModel", (Answer) args -> object(WorkflowModel.class, "getId", args[0]),
                "newWorkflowData", (Answer) args -> data((String) args[0], args[1]),
                "startWorkflow", (Answer) args -> start((WorkflowModel) args[0], (WorkflowData) args[1]));
    }

    /** Metadata (process arguments, a step's stored values) read by name. */
    public static MetaDataMap metaData(final Map<String, Object> values) {
        // Only the value by name is given: a type or default passed as second argument is ignored,
        // so a missing key gives null instead of the default, and no conversion is made.
        return object(MetaDataMap.class, "get", (Answer) args -> values.get(args[0]));
    }

    private Workflow start(WorkflowModel model, WorkflowData data) {
        Map<String, Object> workflow = new LinkedHashMap<String, Object>();
        workflow.put("model", model.getId());
        workflow.put("payloadType", data.getPayloadType());
        workflow.put("payload", data.getPayload());
        started.add(workflow);
        return object(Workflow.class, "getWorkflowModel", model, "getWorkflowData", data);
    }

    private static WorkflowData data(String type, Object payload) {
        return object(WorkflowData.class, "getPayloadType", type, "getPayload", payload);
    }

    private static WorkItem item(String nodeId, String nodeType, Workflow workflow, Map<String, Object> metaData) {
        return object(WorkItem.class, "getNode", object(WorkflowNode.class, "getId", nodeId, "getType", nodeType),
                "getWorkflow", workflow, "getWorkflowData", workflow.getWorkflowData(),
                "getMetaDataMap", metaData(metaData));
    }

    /** A member answered from its arguments. */
    private interface Answer {
        Object answer(Object[] args);
    }

    /** An object of the type answering the named members (name, value or Answer, ...); others are unsupported. */
    private static <T> T object(Class<T> type, Object... members) {
        final Map<String, Object> answers = new HashMap<String, Object>();
        for (int i = 0; i < members.length; i += 2) {
            answers.put((String) members[i], members[i + 1]);
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (!answers.containsKey(method.getName())) {
                throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName());
            }
            Object answer = answers.get(method.getName());
            return answer instanceof Answer ? ((Answer) answer).answer(args) : answer;
        }));
    }
}
