/*
 * Checks the demographic reference data that the scheduled refresh writes below QUESTIONS, and the
 * two servlets that list it. node refreshes the shared resolver before each lookup, so it sees
 * content committed by the job or by other sessions. runRefresh runs the job synchronously. Tests
 * that delete content or reconfigure the REST client put things back in finally blocks, because
 * every test shares one context and repository.
 */
package com.talnelia.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.servicehelper.InformaRestClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ValueMap;
import org.apache.sling.testing.mock.osgi.MockOsgi;
import org.junit.jupiter.api.Test;
import org.osgi.framework.ServiceReference;

/** The scheduled reference data refresh and the two demographic question lists. */
class ReferenceDataTest {

    private static final String QUESTIONS = "/etc/informareferencedata/demographicQuestions";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * The order in which the question nodes are expected after a refresh.
     */
    private static final List<String> QUESTION_CODES = List.of("JOBFUNC", "COMPSIZE", "PRODINT", "JOBTITLE", "BUYROLE");

    /** The node at the path after a refresh of the context's view, or null. */
    private static Resource node(String path) {
        ResourceResolver resolver = Host.CONTEXT.resourceResolver();
        resolver.refresh();
        return resolver.getResource(path);
    }

    private static List<String> children(String path) {
        List<String> names = new ArrayList<>();
        // node gives null for a missing path, so listing the children of a missing node throws
        // instead of returning an empty list.
        node(path).listChildren().forEachRemaining(child -> names.add(child.getName()));
        return names;
    }

    /** Runs the job as the host's scheduler does: the registered Runnable with scheduler.expression. */
    private static void runRefresh() throws Exception {
        // The filter matches any service that has a scheduler.expression property, whatever its
        // value, and each matching Runnable is run in turn on this thread.
        Host.CONTEXT.bundleContext().getServiceReferences(Runnable.class, "(scheduler.expression=*)")
                .forEach(ref -> Host.CONTEXT.bundleContext().getService(ref).run());
    }

    private static void assertJson(String expected, String path) throws Exception {
        // Comparing parsed trees ignores whitespace and the order of object keys, but keeps array
        // order.
        assertEquals(MAPPER.readTree(expected), MAPPER.readTree(Host.text(Host.get(path, Map.of()))));
    }

    @Test
    void refreshWritesQuestionsAndAnswers() {
        ValueMap question = node(QUESTIONS + "/JOBFUNC").getValueMap();
        assertEquals("What is your job function?", question.get("demographicQuestionText"));
        assertEquals("QT_LOV", question.get("demographicQuestionType"));
        assertEquals("F", question.get("fixedDynamicIndicator"));
        // A question's answers are its child nodes, named by answer code and listed in the order
        // written.
        assertEquals(List.of("JF_MGMT", "JF_ENG", "JF_SALES"), children(QUESTIONS + "/JOBFUNC"));
        assertEquals("Engineering", node(QUESTIONS + "/JOBFUNC/JF_ENG").getValueMap().get("demographicAnswerText"));
    }

    @Test
    void onlyListQuestionsGetAnswers() {
        assertEquals(QUESTION_CODES, children(QUESTIONS));
        // PRODINT is of type QT_MULTI and gets no answer nodes. Among the types shown here, only
        // QT_LOV questions have answers.
        assertEquals("QT_MULTI", node(QUESTIONS + "/PRODINT").getValueMap().get("demographicQuestionType"));
        assertEquals(List.of(), children(QUESTIONS + "/PRODINT"));
        assertEquals(List.of(), children(QUESTIONS + "/JOBTITLE"));
        assertEquals(List.of(), children(QUESTIONS + "/BUYROLE"));
    }

    @Test
    void servletsListQuestionsAndAnswers() throws Exception {
        assertJson("[{\"text\":\"What is your job function?\",\"value\":\"JOBFUNC\"},"
                + "{\"text\":\"How many people work at your company?\",\"value\":\"COMPSIZE\"},"
                + "{\"text\":\"Which product areas interest you?\",\"value\":\"PRODINT\"},"
                + "{\"text\":\"What is your job title?\",\"value\":\"JOBTITLE\"},"
                + "{\"text\":\"What is your role in purchasing?\",\"value\":\"BUYROLE\"}]",
                "/apps/informa/demographic/questions");
        // Each element pairs a question object with an array of its answers; the array is empty
        // for questions without answer nodes.
        assertJson("[[{\"text\":\"What is your job function?\",\"value\":\"JOBFUNC\"},"
                + "[{\"text\":\"Senior management\",\"value\":\"JF_MGMT\"},{\"text\":\"Engineering\",\"value\":\"JF_ENG\"},"
                + "{\"text\":\"Sales and marketing\",\"value\":\"JF_SALES\"}]],"
                + "[{\"text\":\"How many people work at your company?\",\"value\":\"COMPSIZE\"},"
                + "[{\"text\":\"1-49\",\"value\":\"CS_SMALL\"},{\"text\":\"50 or more\",\"value\":\"CS_LARGE\"}]],"
                + "[{\"text\":\"Which product areas interest you?\",\"value\":\"PRODINT\"},[]],"
                + "[{\"text\":\"What is your job title?\",\"value\":\"JOBTITLE\"},[]],"
                + "[{\"text\":\"What is your role in purchasing?\",\"value\":\"BUYROLE\"},[]]]",
                "/apps/informa/demographic/questionsanswers");
    }

    @Test
    void rebuildReplacesOldQuestions() throws Exception {
        ResourceResolver resolver = Host.CONTEXT.resourceResolver();
        // A question that is not among the refreshed codes is added so the test can check that a
        // rebuild removes it.
        resolver.create(node(QUESTIONS), "RETIRED", Map.of("demographicQuestionCode", "RETIRED",
                "demographicQuestionText", "Retired question"));
        resolver.commit();
        // Six children: the five refreshed codes plus RETIRED.
        assertEquals(6, children(QUESTIONS).size());
        runRefresh();
        assertNull(node(QUESTIONS + "/RETIRED"));
        assertEquals(QUESTION_CODES, children(QUESTIONS));
    }

    @Test
    void failedRefreshKeepsTheQuestions() throws Exception {
        ServiceReference<InformaRestClient> ref = Host.CONTEXT.bundleContext().getServiceReference(InformaRestClient.class);
        Map<String, Object> config = new HashMap<>();
        // Every current property is copied so the original configuration can be restored in the
        // finally block.
        for (String key : ref.getPropertyKeys()) {
            config.put(key, ref.getProperty(key));
        }
        Map<String, Object> unreachable = new HashMap<>(config);
        // Only the reference data URL changes, to an address the refresh cannot reach.
        unreachable.put("referencedata.api.url", "http://127.0.0.1:9/referencedata");
        InformaRestClient client = Host.CONTEXT.bundleContext().getService(ref);
        try {
            // With the client reconfigured, the refresh fails, and the questions and answers
            // already stored must stay as they were.
            MockOsgi.modified(client, Host.CONTEXT.bundleContext(), unreachable);
            runRefresh();
            assertEquals(QUESTION_CODES, children(QUESTIONS));
            assertEquals(List.of("JF_MGMT", "JF_ENG", "JF_SALES"), children(QUESTIONS + "/JOBFUNC"));
        } finally {
            // Restoring the configuration lets later tests refresh successfully again.
            MockOsgi.modified(client, Host.CONTEXT.bundleContext(), config);
        }
    }

    @Test
    void notAvailableBeforeRefresh() throws Exception {
        ResourceResolver resolver = Host.CONTEXT.resourceResolver();
        try {
            // With the question root deleted, each servlet answers with a single entry whose text
            // and value both carry the not-available message.
            resolver.delete(node(QUESTIONS));
            resolver.commit();
            String missing = " are not available in the Java Content Repository";
            assertJson("[{\"text\":\"Demographic questions" + missing + "\",\"value\":\"Demographic questions"
                    + missing + "\"}]", "/apps/informa/demographic/questions");
            assertJson("[{\"text\":\"Demographic questions and answers" + missing
                    + "\",\"value\":\"Demographic questions and answers" + missing + "\"}]",
                    "/apps/informa/demographic/questionsanswers");
        } finally {
            // Running the refresh in finally rebuilds the deleted nodes for the other tests, which
            // the check afterwards confirms.
            runRefresh();
        }
        assertFalse(children(QUESTIONS).isEmpty());
    }
}
